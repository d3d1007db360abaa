package update;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A suspending transform handed on to a data store: invoking it calls the transform with the
 * value and the caller's continuation, or the one given here when the caller gives none.
 */
public final class TransformWrapper implements Function2 {
    public final Function2 transform;
    public final Continuation continuation;

    public TransformWrapper(Function2 transform, Continuation continuation) {
        this.transform = transform;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return this.transform.invoke(value, continuation != null ? continuation : this.continuation);
    }
}
