package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import ui.coordinator.CompatHolder;

/**
 * The platform's node provider for a virtual view tree, answering through its CompatHolder: nodes
 * from findDelegate, the focused node from findFallbackDelegate, actions from onPerformAction.
 */
public class NodeProvider extends AccessibilityNodeProvider {
    public final CompatHolder holder;

    public NodeProvider(CompatHolder holder) {
        this.holder = holder;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = this.holder.findDelegate(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = this.holder.findFallbackDelegate(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.holder.onPerformAction(virtualViewId, action, arguments);
    }
}
