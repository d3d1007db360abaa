package flow;

import flowinternal.Symbols;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds one value, swapped atomically; null is kept as Symbols.NULL_VALUE. */
public final class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");

    private volatile Object state;

    public StateHolder(Object initial) {
        this.state = initial == null ? Symbols.NULL_VALUE : initial;
    }

    /** Sets update when the value is still expect (by identity); true when it was set. */
    public boolean compareAndSet(Object expect, Object update) {
        return STATE_UPDATER.compareAndSet(this, expect, update);
    }
}
