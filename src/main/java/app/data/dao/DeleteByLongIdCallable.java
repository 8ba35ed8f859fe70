package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import d4.p_2;

import java.util.concurrent.Callable;

public final class DeleteByLongIdCallable implements Callable {

    public final EpgProgramDao dao;

    public final long channelId;

    public DeleteByLongIdCallable(EpgProgramDao dao, long channelId) {
        this.dao = dao;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        EpgProgramDao dao = this.dao;
        L1.t_2 database = (UmaDatabase_Impl) dao.database;
        L1.B_2 deleteStatement = (DaoStatement) dao.deleteByChannelStatement;
        R1.j_2 statement = deleteStatement.a();
        // channelId is a primitive long, so it is always bound and needs no null branch.
        statement.r(1, channelId);
        // If c() on the statement throws, p() is skipped, k() still runs, and the statement is
        // always returned through i().
        try {
            database.c();
            try {
                statement.c();
                database.p();
            } finally {
                database.k();
            }
        } finally {
            deleteStatement.i(statement);
        }
        return p_2.a;
    }
}
