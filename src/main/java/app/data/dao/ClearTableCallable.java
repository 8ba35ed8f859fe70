package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import d4.p_2;

import java.util.concurrent.Callable;

/** Kind 0 clears the channel health table; any other kind clears the EPG programs. */
public final class ClearTableCallable implements Callable {

    /**
     * Selects the cast applied to dao in call. 0 expects a ChannelHealthDao and any other value an
     * EpgProgramDao; a dao of the other type throws ClassCastException.
     */
    public final int kind;

    public final Object dao;

    public ClearTableCallable(int kind, Object dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    ChannelHealthDao healthDao = (ChannelHealthDao) this.dao;
                    L1.t_2 database = (UmaDatabase_Impl) healthDao.database;
                    L1.B_2 clearStatement = (DaoStatement) healthDao.clearStatement;
                    R1.j_2 statement = clearStatement.a();
                    // The order matters here. p() is reached only if c() on the statement
                    // succeeds, k() runs even when it throws, and the outer finally always returns
                    // the statement through i().
                    try {
                        database.c();
                        try {
                            statement.c();
                            database.p();
                        } finally {
                            database.k();
                        }
                    } finally {
                        clearStatement.i(statement);
                    }
                    return p_2.a;
                }
            default:
                {
                    EpgProgramDao programDao = (EpgProgramDao) this.dao;
                    L1.t_2 database = (UmaDatabase_Impl) programDao.database;
                    L1.B_2 deleteAllStatement = (DaoStatement) programDao.deleteAllStatement;
                    R1.j_2 statement = deleteAllStatement.a();
                    try {
                        database.c();
                        try {
                            statement.c();
                            database.p();
                        } finally {
                            database.k();
                        }
                    } finally {
                        deleteAllStatement.i(statement);
                    }
                    return p_2.a;
                }
        }
    }
}
