/*
 * Runs a Room query on the favorite-category DAO's database and maps the cursor by kind: 0 gives a
 * list of FavoriteCategoryEntity, 1 a list of first-column strings, and any other kind a Boolean.
 * Each call opens a fresh cursor and closes it in finally. Only the Boolean kind also releases the
 * query there, which limits such an instance to a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoriteQueryCallable implements Callable {

    /**
     * Chooses both the mapping in call and whether finalize or call releases the query.
     */
    public final int kind;

    public final FavoriteCategoryDao dao;

    /**
     * After release it must not be run again.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public FavoriteQueryCallable(FavoriteCategoryDao dao, androidx.room.RoomSQLiteQuery query, int kind) {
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
                FavoriteCategoryDao favoriteCategoryDao = this.dao;
                androidx.room.RoomSQLiteQuery query = this.query;
                // false makes Room return the live cursor instead of an in-memory copy, and null
                // passes no cancellation signal, so the finally below is the only close.
                Cursor cursorRawQueryCursor = DBUtil.query((UmaDatabase_Impl) favoriteCategoryDao.database, query, false, null);
                try {
                    // Columns are found by name, so their order in the SELECT does not matter; a
                    // missing column throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "categoryName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorRawQueryCursor, "addedAt");
                    // Sized to the row count up front; an empty result gives an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(cursorRawQueryCursor.getCount());
                    while (cursorRawQueryCursor.moveToNext()) {
                        // id and addedAt are read as longs with no null check, while categoryName
                        // keeps SQL NULL as null.
                        arrayList.add(new FavoriteCategoryEntity(cursorRawQueryCursor.getLong(columnIndexOrThrow), cursorRawQueryCursor.isNull(columnIndexOrThrow2) ? null : cursorRawQueryCursor.getString(columnIndexOrThrow2), cursorRawQueryCursor.getLong(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    cursorRawQueryCursor.close();
                }
            case 1:
                FavoriteCategoryDao favoriteCategoryDao2 = this.dao;
                androidx.room.RoomSQLiteQuery query2 = this.query;
                Cursor cursorRawQueryCursor2 = DBUtil.query((UmaDatabase_Impl) favoriteCategoryDao2.database, query2, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(cursorRawQueryCursor2.getCount());
                    while (cursorRawQueryCursor2.moveToNext()) {
                        // Only column 0 is read, so the wanted text must be the first selected
                        // column; NULL entries stay in the list as null.
                        arrayList2.add(cursorRawQueryCursor2.isNull(0) ? null : cursorRawQueryCursor2.getString(0));
                    }
                    return arrayList2;
                } finally {
                    cursorRawQueryCursor2.close();
                }
            default:
                FavoriteCategoryDao favoriteCategoryDao3 = this.dao;
                androidx.room.RoomSQLiteQuery query3 = this.query;
                Cursor cursorRawQueryCursor3 = DBUtil.query((UmaDatabase_Impl) favoriteCategoryDao3.database, query3, false, null);
                try {
                    Boolean boolValueOf = null;
                    if (cursorRawQueryCursor3.moveToFirst()) {
                        // Nonzero means true: a first value of 3 gives TRUE, 0 gives FALSE, and no
                        // row or a NULL value leaves the result null.
                        Integer numValueOf = cursorRawQueryCursor3.isNull(0) ? null : Integer.valueOf(cursorRawQueryCursor3.getInt(0));
                        if (numValueOf != null) {
                            boolValueOf = Boolean.valueOf(numValueOf.intValue() != 0);
                        }
                    }
                    return boolValueOf;
                } finally {
                    cursorRawQueryCursor3.close();
                    query3.release();
                }
        }
    }
}
