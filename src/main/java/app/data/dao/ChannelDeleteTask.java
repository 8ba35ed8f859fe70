/*
 * Runs one write on the DAO's owning database inside a transaction and returns Kotlin's Unit, with
 * taskType picking the write. Type 0 builds and runs a DELETE of the channels whose id is in the
 * list, and any other type hands the whole list to the DAO's delegate upsert adapter.
 */
package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import kotlin.Unit;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes channels, either by a built id list or through the DAO's delete adapter.
 */
public final class ChannelDeleteTask implements Callable {

    public final int taskType;

    public final ChannelDao dao;

    /**
     * Read as String ids by type 0 and passed as a whole collection to upsert by the other types,
     * so what it must hold depends on taskType.
     */
    public final List channelIds;

    public ChannelDeleteTask(ChannelDao channelDaoAdapter, List list, int taskType) {
        this.taskType = taskType;
        this.dao = channelDaoAdapter;
        this.channelIds = list;
    }

    @Override
    public Object call() {
        switch (this.taskType) {
            case 0:
                StringBuilder builder = new StringBuilder();
                builder.append("DELETE FROM channels WHERE id IN (");
                int size = this.channelIds.size();
                // appendPlaceholders writes one ? per id, separated by commas, so three ids give
                // DELETE FROM channels WHERE id IN (?,?,?).
                StringUtil.appendPlaceholders(builder, size);
                builder.append(")");
                String string = builder.toString();
                RoomDatabase database = (UmaDatabase_Impl) this.dao.owner;
                SupportSQLiteStatement statement = database.compileStatement(string);
                // SQLite bind positions start at 1, so the nth id binds to position n.
                int index = 1;
                for (String str : (List<String>) this.channelIds) {
                    // A null id binds SQL NULL, and NULL never matches under IN, so it deletes
                    // nothing.
                    if (str == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, str);
                    }
                    index++;
                }
                // endTransaction in the finally block rolls back unless setTransactionSuccessful
                // has run, so an exception from the update leaves the table unchanged.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    // The row count from executeUpdateDelete is dropped, and Unit is returned
                    // instead.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                ChannelDao channelDaoAdapter = this.dao;
                RoomDatabase database2 = (UmaDatabase_Impl) channelDaoAdapter.owner;
                database2.beginTransaction();
                try {
                    ((EntityUpsertionAdapter) channelDaoAdapter.delegate).upsert(this.channelIds);
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
