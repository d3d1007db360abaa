package datastore;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** A FlowCollector that passes each value on to the collector it wraps (kind 0, the one in use). */
public final class CollectorAdapter implements FlowCollector {
    public final int kind;
    public final FlowCollector collector;

    public CollectorAdapter(int kind, FlowCollector collector) {
        this.kind = kind;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.collector.emit(value, continuation);
    }
}
