/*
 * Carries what upsertAndCleanup keeps across suspensions: its DAO, item list, iterator, two time
 * bounds, the last resumed result and a progress label.
 */
package app.data.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class LoadSuspendContinuation extends ContinuationImpl {

    public EpgProgramDao dao;

    public List items;

    public Iterator iterator;

    public long startAt;

    public long endAt;

    public Object result;

    public int label;

    public LoadSuspendContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label is the Kotlin coroutine signal for a resume;
        // upsertAndCleanup is re-entered with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return dao.upsertAndCleanup(null, 0L, this);
    }
}
