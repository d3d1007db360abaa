package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the platform's AccessibilityNodeInfo; a node provider hands out the wrapped node.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
