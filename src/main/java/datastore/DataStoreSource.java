package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/** A data store: its data as a flow, and a suspending call that hands a transform on. */
public interface DataStoreSource {
    /** Suspends while transform runs; returns its result or COROUTINE_SUSPENDED. */
    Object forwardCollect(Function2 transform, Continuation continuation);

    /** The stored data as a flow. */
    Flow getData();
}
