/*
 * Both branches follow one pattern: acquire the DAO's shared statement, run it with no bound
 * parameters inside a transaction, release it and return Unit.
 */
package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import kotlin.Unit;

import java.util.concurrent.Callable;

/** Kind 0 clears the channel health table; any other kind clears the EPG programs. */
public final class ClearTableCallable implements Callable {

    /**
     * Must agree with dao: 0 needs a ChannelHealthDao and anything else an EpgProgramDao, or the
     * cast in call throws ClassCastException.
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
                    androidx.room.RoomDatabase database = (UmaDatabase_Impl) healthDao.database;
                    androidx.room.SharedSQLiteStatement clearStatement = (ChannelSqlStatement) healthDao.clearStatement;
                    // Nothing is bound, so the statement's SQL must take no parameters.
                    androidx.sqlite.db.SupportSQLiteStatement statement = clearStatement.acquire();
                    try {
                        database.beginTransaction();
                        try {
                            // The count of removed rows that executeUpdateDelete returns is
                            // dropped; callers only get Unit.
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            // Ending without setTransactionSuccessful, as after an exception,
                            // rolls the delete back.
                            database.endTransaction();
                        }
                    } finally {
                        // Released even on failure so the shared statement can be acquired again.
                        clearStatement.release(statement);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    EpgProgramDao programDao = (EpgProgramDao) this.dao;
                    androidx.room.RoomDatabase database = (UmaDatabase_Impl) programDao.database;
                    androidx.room.SharedSQLiteStatement deleteAllStatement = (ChannelSqlStatement) programDao.deleteAllStatement;
                    androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllStatement.acquire();
                    try {
                        database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    } finally {
                        // Same release rule as the health branch.
                        deleteAllStatement.release(statement);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
