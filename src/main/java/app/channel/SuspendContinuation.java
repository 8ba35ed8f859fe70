/*
 * Continuation for a suspended call on an EpgProgramDao. When resumed, it stores the result, flags
 * its label and calls dao.getAll again with itself, so that call can continue from the saved
 * label.
 */
package app.channel;

import app.data.dao.EpgProgramDao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public EpgProgramDao savedDao;
    public Object result;
    public int label;
    public final EpgProgramDao dao;

    public SuspendContinuation(EpgProgramDao dao, ContinuationImpl completion) {
        super(completion);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sets the sign bit of the label to mark a resumed call
        this.label |= Integer.MIN_VALUE;
        return dao.getAll(this);
    }
}
