/*
 * Runs a Room query on the channel-health DAO's database and turns the cursor into the result kind
 * selects. Kind 0 gives a list of ChannelHealthEntity, 1 one entity or null, 2 to 4 lists of
 * first-column strings, and every other value an Integer or null. Every call opens its own cursor
 * and closes it in finally. Kinds 0 and 1 keep the query across calls, while all other kinds
 * release it at the end of call, so each of those instances serves one run.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;
import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HealthQueryCallable implements Callable {

    /**
     * Picks both the cursor mapping and who releases the query; values outside 0 to 4 all use the
     * Integer mapping.
     */
    public final int kind;

    public final ChannelHealthDao dao;

    /**
     * Released either by finalize or by call depending on kind, never both for the same kind.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * The caller hands over the query; this object decides when it is released.
     */
    public HealthQueryCallable(ChannelHealthDao dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    // Kinds 0 and 1 release their query here rather than after each call.
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            case 1:
                this.query.release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ChannelHealthDao channelHealthDao = this.dao;
                androidx.room.RoomSQLiteQuery query = this.query;
                // false makes Room return the live cursor instead of an in-memory copy, and null
                // means no cancellation signal; the finally below is the only close.
                Cursor cursorRawQueryCursor = DBUtil.query((UmaDatabase_Impl) channelHealthDao.database, query, false, null);
                try {
                    // All six columns are looked up by name before the loop, so a query lacking
                    // any of them, thumbnailPath included, throws before any row is mapped.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "channelId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "status");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "lastCheckedAt");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "responseTimeMs");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "errorMessage");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "thumbnailPath");
                    ArrayList arrayList = new ArrayList(cursorRawQueryCursor.getCount());
                    // moveToNext from the position before the first row visits each row once, in
                    // order.
                    while (cursorRawQueryCursor.moveToNext()) {
                        // lastCheckedAt is read as a plain long with no null check; every other
                        // field keeps SQL NULL as null, and responseTimeMs is boxed so NULL stays
                        // distinct from 0.
                        arrayList.add(new ChannelHealthEntity(cursorRawQueryCursor.isNull(columnIndexOrThrow) ? null : cursorRawQueryCursor.getString(columnIndexOrThrow), cursorRawQueryCursor.isNull(columnIndexOrThrow2) ? null : cursorRawQueryCursor.getString(columnIndexOrThrow2), cursorRawQueryCursor.getLong(columnIndexOrThrow3), cursorRawQueryCursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursorRawQueryCursor.getLong(columnIndexOrThrow4)), cursorRawQueryCursor.isNull(columnIndexOrThrow5) ? null : cursorRawQueryCursor.getString(columnIndexOrThrow5), cursorRawQueryCursor.isNull(columnIndexOrThrow6) ? null : cursorRawQueryCursor.getString(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    cursorRawQueryCursor.close();
                }
            case 1:
                ChannelHealthDao channelHealthDao2 = this.dao;
                androidx.room.RoomSQLiteQuery query2 = this.query;
                Cursor cursorRawQueryCursor2 = DBUtil.query((UmaDatabase_Impl) channelHealthDao2.database, query2, false, null);
                try {
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor2, "channelId");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor2, "status");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor2, "lastCheckedAt");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor2, "responseTimeMs");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor2, "errorMessage");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor2, "thumbnailPath");
                    ChannelHealthEntity entity = null;
                    // Only the first row is mapped; further rows are ignored, and an empty result
                    // returns null instead of throwing.
                    if (cursorRawQueryCursor2.moveToFirst()) {
                        entity = new ChannelHealthEntity(cursorRawQueryCursor2.isNull(columnIndexOrThrow7) ? null : cursorRawQueryCursor2.getString(columnIndexOrThrow7), cursorRawQueryCursor2.isNull(columnIndexOrThrow8) ? null : cursorRawQueryCursor2.getString(columnIndexOrThrow8), cursorRawQueryCursor2.getLong(columnIndexOrThrow9), cursorRawQueryCursor2.isNull(columnIndexOrThrow10) ? null : Long.valueOf(cursorRawQueryCursor2.getLong(columnIndexOrThrow10)), cursorRawQueryCursor2.isNull(columnIndexOrThrow11) ? null : cursorRawQueryCursor2.getString(columnIndexOrThrow11), cursorRawQueryCursor2.isNull(columnIndexOrThrow12) ? null : cursorRawQueryCursor2.getString(columnIndexOrThrow12));
                    }
                    return entity;
                } finally {
                    // Closing in finally keeps the cursor from leaking when a column lookup
                    // throws.
                    cursorRawQueryCursor2.close();
                }
            case 2:
                ChannelHealthDao channelHealthDao3 = this.dao;
                androidx.room.RoomSQLiteQuery query3 = this.query;
                Cursor cursorRawQueryCursor3 = DBUtil.query((UmaDatabase_Impl) channelHealthDao3.database, query3, false, null);
                try {
                    // Kinds 2, 3 and 4 share this mapping: each row's column 0 becomes one list
                    // entry, NULL included as null, and an empty result gives an empty list.
                    ArrayList arrayList2 = new ArrayList(cursorRawQueryCursor3.getCount());
                    while (cursorRawQueryCursor3.moveToNext()) {
                        arrayList2.add(cursorRawQueryCursor3.isNull(0) ? null : cursorRawQueryCursor3.getString(0));
                    }
                    return arrayList2;
                } finally {
                    cursorRawQueryCursor3.close();
                    // Released here instead of in finalize, so this instance must not be called
                    // again.
                    query3.release();
                }
            case 3:
                ChannelHealthDao channelHealthDao4 = this.dao;
                androidx.room.RoomSQLiteQuery query4 = this.query;
                Cursor cursorRawQueryCursor4 = DBUtil.query((UmaDatabase_Impl) channelHealthDao4.database, query4, false, null);
                try {
                    ArrayList arrayList3 = new ArrayList(cursorRawQueryCursor4.getCount());
                    while (cursorRawQueryCursor4.moveToNext()) {
                        arrayList3.add(cursorRawQueryCursor4.isNull(0) ? null : cursorRawQueryCursor4.getString(0));
                    }
                    return arrayList3;
                } finally {
                    cursorRawQueryCursor4.close();
                    query4.release();
                }
            case 4:
                ChannelHealthDao channelHealthDao5 = this.dao;
                androidx.room.RoomSQLiteQuery query5 = this.query;
                Cursor cursorRawQueryCursor5 = DBUtil.query((UmaDatabase_Impl) channelHealthDao5.database, query5, false, null);
                try {
                    ArrayList arrayList4 = new ArrayList(cursorRawQueryCursor5.getCount());
                    while (cursorRawQueryCursor5.moveToNext()) {
                        arrayList4.add(cursorRawQueryCursor5.isNull(0) ? null : cursorRawQueryCursor5.getString(0));
                    }
                    return arrayList4;
                } finally {
                    cursorRawQueryCursor5.close();
                    query5.release();
                }
            case 5:
                ChannelHealthDao channelHealthDao6 = this.dao;
                androidx.room.RoomSQLiteQuery query6 = this.query;
                Cursor cursorRawQueryCursor6 = DBUtil.query((UmaDatabase_Impl) channelHealthDao6.database, query6, false, null);
                try {
                    // Both checks lead to null: no row at all, or NULL in column 0, as MAX over an
                    // empty table gives; a stored 42 comes back as Integer 42.
                    return (cursorRawQueryCursor6.moveToFirst() && !cursorRawQueryCursor6.isNull(0)) ? Integer.valueOf(cursorRawQueryCursor6.getInt(0)) : null;
                } finally {
                    cursorRawQueryCursor6.close();
                    query6.release();
                }
            default:
                ChannelHealthDao channelHealthDao7 = this.dao;
                androidx.room.RoomSQLiteQuery query7 = this.query;
                Cursor cursorRawQueryCursor7 = DBUtil.query((UmaDatabase_Impl) channelHealthDao7.database, query7, false, null);
                try {
                    // Same rule as kind 5, for kinds above 5 and for negative kinds.
                    return (cursorRawQueryCursor7.moveToFirst() && !cursorRawQueryCursor7.isNull(0)) ? Integer.valueOf(cursorRawQueryCursor7.getInt(0)) : null;
                } finally {
                    cursorRawQueryCursor7.close();
                    // Released after the single read, like kinds 2 to 5.
                    query7.release();
                }
        }
    }
}
