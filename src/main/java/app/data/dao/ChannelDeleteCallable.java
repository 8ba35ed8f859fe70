/*
 * Runs the DAO's shared deleteStatement once, with one value in parameters 1 to 5 and the channel
 * id in 6, inside a transaction, and returns Unit.
 */
package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ChannelDeleteCallable implements Callable {

    public final ChannelHealthDao dao;

    public final String value;

    /**
     * Bound without a null branch, unlike value, so callers must pass a non-null id.
     */
    public final String channelId;

    public ChannelDeleteCallable(ChannelHealthDao dao, String value, String channelId) {
        this.dao = dao;
        this.value = value;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        ChannelHealthDao dao = this.dao;
        androidx.room.SharedSQLiteStatement deleteStatement = (ChannelSqlStatement) dao.deleteStatement;
        androidx.room.RoomDatabase database = (UmaDatabase_Impl) dao.database;
        // Taken from the shared statement and handed back in the outer finally, so it can be
        // reused even after execution throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        String value = this.value;
        // The same value fills the first five parameters.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        if (value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value);
        }
        if (value == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value);
        }
        if (value == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value);
        }
        if (value == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value);
        }
        statement.bindString(6, this.channelId);
        // The inner finally always ends the transaction; when setTransactionSuccessful has not
        // run, that end rolls the change back.
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
