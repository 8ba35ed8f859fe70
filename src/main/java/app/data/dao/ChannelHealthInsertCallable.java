/*
 * Writes one channel-health row through the DAO's shared insertStatement. Parameters 1 to 5 take
 * the channel id, status, check time, response time and error message, and the channel id fills 6
 * again. The statement runs inside a transaction and the call returns Unit.
 */
package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ChannelHealthInsertCallable implements Callable {

    public final ChannelHealthDao dao;

    public final String channelId;

    public final String status;

    /**
     * A primitive, so parameter 3 is always bound as a number and never as NULL.
     */
    public final long lastCheckedAt;

    /**
     * Nullable: a missing response time becomes SQL NULL in parameter 4 rather than 0.
     */
    public final Long responseTimeMs;

    public final String errorMessage;

    public ChannelHealthInsertCallable(ChannelHealthDao dao, String channelId, String status, long lastCheckedAt, Long responseTimeMs, String errorMessage) {
        this.dao = dao;
        this.channelId = channelId;
        this.status = status;
        this.lastCheckedAt = lastCheckedAt;
        this.responseTimeMs = responseTimeMs;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object call() {
        ChannelHealthDao dao = this.dao;
        androidx.room.SharedSQLiteStatement insertStatement = (ChannelSqlStatement) dao.insertStatement;
        androidx.room.RoomDatabase database = (UmaDatabase_Impl) dao.database;
        // Acquired from the shared statement and released in the outer finally whatever happens,
        // so the next insert can reuse it.
        androidx.sqlite.db.SupportSQLiteStatement statement = insertStatement.acquire();
        String channelId = this.channelId;
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        String status = this.status;
        if (status == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, status);
        }
        statement.bindLong(3, lastCheckedAt);
        Long responseTimeMs = this.responseTimeMs;
        if (responseTimeMs == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, responseTimeMs);
        }
        String errorMessage = this.errorMessage;
        if (errorMessage == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, errorMessage);
        }
        // The channel id is bound a second time as the sixth parameter.
        if (channelId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, channelId);
        }
        // Commit happens only when executeInsert returns; an exception skips
        // setTransactionSuccessful, so endTransaction rolls the row back.
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            insertStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
