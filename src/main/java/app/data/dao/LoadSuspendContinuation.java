package app.data.dao;

import j4.c_2;

import java.util.Iterator;
import java.util.List;

public final class LoadSuspendContinuation extends c_2 {

    public EpgProgramDao dao;

    public List items;

    public Iterator iterator;

    public long startAt;

    public long endAt;

    public Object result;

    public int label;

    public LoadSuspendContinuation(h4.f_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this as a resumption, so insertInChunks reads its state from
        // this object and ignores the null and 0 arguments.
        this.label |= Integer.MIN_VALUE;
        return QueryRunner.insertInChunks(null, null, null, 0L, 0L, this);
    }
}
