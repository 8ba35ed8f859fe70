/*
 * Holds the saved state of a suspended ThumbnailStore.extract call. Its fields keep the iterator,
 * item list, label and result across suspensions. invokeSuspend stores the resumed value and
 * re-enters extract with this same object.
 */
package app.health;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

/** Continuation state for ThumbnailStore.collect. */
public final class ChannelCollector extends ContinuationImpl {
    public ThumbnailStore source;
    public int label;
    public Object result;
    public Iterator iterator;
    public List items;
    public int resultFlags;
    public final ThumbnailStore receiver;

    public ChannelCollector(ThumbnailStore store, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return receiver.extract(this);
    }
}
