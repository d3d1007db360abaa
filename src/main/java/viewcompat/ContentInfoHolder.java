package viewcompat;

import ui.coordinator.CompatHolder;

/**
 * A built content info; its CompatHolder (kind 9) reads the clip, source and flags back.
 */
public final class ContentInfoHolder {
    public final CompatHolder compat;

    public ContentInfoHolder(CompatHolder compat) {
        this.compat = compat;
    }

    @Override
    public String toString() {
        return this.compat.toString();
    }
}
