package accessibility;

import ui.coordinator.CompatHolder;

/**
 * The node provider used from API 26. CompatHolder has no extra data to add to a node, so it
 * answers as NodeProvider does.
 */
public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(CompatHolder holder) {
        super(holder);
    }
}
