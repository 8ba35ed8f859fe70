/*
 * Runs the DAO's deleteByChannelStatement with a numeric channel id as its only parameter inside a
 * transaction, releases the statement and returns Unit.
 */
package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import kotlin.Unit;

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
        androidx.room.RoomDatabase database = (UmaDatabase_Impl) dao.database;
        androidx.room.SharedSQLiteStatement deleteStatement = (ChannelSqlStatement) dao.deleteByChannelStatement;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        // The id is a primitive long, so parameter 1 is never NULL.
        statement.bindLong(1, channelId);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in finally so a failed delete still hands the shared statement back for
            // reuse.
            deleteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
