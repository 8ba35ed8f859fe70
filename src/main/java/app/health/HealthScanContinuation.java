/*
 * Carries the state of a suspended ChannelHealthScanner.scan call across resumptions: lists of
 * channels and results, iterators, the current entity and counters. invokeSuspend stores the
 * resumed value, sets the sign bit of resultFlags and calls scan again with this object, so scan
 * can continue from these fields.
 */
package app.health;

import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class HealthScanContinuation extends ContinuationImpl {
    public Object result;
    public List checked;
    public List pending;
    public List channels;
    public Iterator iterator;
    public ChannelHealthEntity entity;

    public Object scanTarget;
    public Iterator resultIterator;
    public int index;

    public int count;
    public int resultFlags;
public final ChannelHealthScanner receiver;

    public HealthScanContinuation(ChannelHealthScanner scanner, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return receiver.scan(this);
    }
}
