/*
 * Runs a prepared Room query against the DAO's owning database and turns the cursor into Java
 * results, with queryType picking both the row shape and the kind of result. Type 0 yields a list
 * of the first column's strings. Types 2 and 5 yield a single ChannelEntity or null. Types 1, 3,
 * 4, 6 and any other value yield a list of ChannelEntity. Every branch closes its cursor in a
 * finally block, but only types 0 through 3 also release the query there, so those tasks run once,
 * while types 4 and up leave the query for finalize to release.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;
import com.galvatix.iptv.data.source.local.entity.ChannelEntity;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the channel query selected by {@link #queryType} and maps the cursor rows.
 */
public final class ChannelQueryTask implements Callable {

    /**
     * Picks the branch of call and decides whether finalize releases the query. Cases 0 through 6
     * are handled explicitly, and every other value takes the default list mapping.
     */
    public final int queryType;

    /**
     * Only its owner field is read, cast to UmaDatabase_Impl and used as the database to query.
     */
    public final ChannelDao dao;

    /**
     * Carries the SQL and its bound arguments. Once released it goes back to Room's shared query
     * pool and must not be run again through this task.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three values without checks, so a null dao or query fails only later, when call
     * dereferences it.
     */
    public ChannelQueryTask(ChannelDao dao, RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Each branch opens a cursor with the same DBUtil.query call, maps the rows, and returns.
     * Room's column lookup throws when a named column is missing, so in every branch but type 0
     * the SELECT must return all twelve entity columns.
     */
    @Override
    public Object call() {
        switch (this.queryType) {
            case 0:
                UmaDatabase_Impl umaDatabase_Impl = (UmaDatabase_Impl) this.dao.owner;
                RoomSQLiteQuery roomSqlQuery = this.query;
                // false keeps Room from copying the cursor into memory first, and null supplies no
                // cancellation signal. The cursor therefore reads straight from the database until
                // the finally block closes it.
                Cursor rawQueryCursor = DBUtil.query(umaDatabase_Impl, roomSqlQuery, false, null);
                try {
                    // getCount presizes the list to the row count: for example, 40 matching rows
                    // allocate capacity 40, so the adds below never grow the backing array.
                    ArrayList arrayList = new ArrayList(rawQueryCursor.getCount());
                    while (rawQueryCursor.moveToNext()) {
                        // Only column 0 is read, so the query must select the wanted value first.
                        // A NULL cell is kept as a null element rather than skipped, so the list
                        // size equals the row count.
                        arrayList.add(rawQueryCursor.isNull(0) ? null : rawQueryCursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    // Runs on every exit from the try, including an exception during mapping, so
                    // the cursor is closed even when the loop fails.
                    rawQueryCursor.close();
                    // Releasing here makes this task single-use, because a second call would run a
                    // query that has already gone back to the pool.
                    roomSqlQuery.release();
                }
            // Maps every row to a ChannelEntity. The twelve indexes are looked up by name once,
            // before the loop, so the order of columns in the SELECT does not matter.
            case 1:
                UmaDatabase_Impl umaDatabase_Impl2 = (UmaDatabase_Impl) this.dao.owner;
                RoomSQLiteQuery roomSqlQuery2 = this.query;
                Cursor rawQueryCursor2 = DBUtil.query(umaDatabase_Impl2, roomSqlQuery2, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "streamUrl");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "logoUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "categoryId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "country");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "groupTitle");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "tvgId");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "tvgName");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "isActive");
                    // isActive and lastUpdated are the only columns read as numbers. The other ten
                    // are read as nullable strings.
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor2, "lastUpdated");
                    ArrayList arrayList2 = new ArrayList(rawQueryCursor2.getCount());
                    while (rawQueryCursor2.moveToNext()) {
                        // arrayList3 is only an alias of arrayList2, so the add and the
                        // reassignment below keep adding to the same list.
                        ArrayList arrayList3 = arrayList2;
                        // Arguments follow the constructor's order: ten nullable strings from id
                        // to tvgName, then isActive as a boolean, then lastUpdated as a long. A
                        // stored isActive of 1, or any other non-zero value such as 2, becomes
                        // true, and 0 becomes false.
                        arrayList3.add(new ChannelEntity(rawQueryCursor2.isNull(columnIndexOrThrow) ? null : rawQueryCursor2.getString(columnIndexOrThrow), rawQueryCursor2.isNull(columnIndexOrThrow2) ? null : rawQueryCursor2.getString(columnIndexOrThrow2), rawQueryCursor2.isNull(columnIndexOrThrow3) ? null : rawQueryCursor2.getString(columnIndexOrThrow3), rawQueryCursor2.isNull(columnIndexOrThrow4) ? null : rawQueryCursor2.getString(columnIndexOrThrow4), rawQueryCursor2.isNull(columnIndexOrThrow5) ? null : rawQueryCursor2.getString(columnIndexOrThrow5), rawQueryCursor2.isNull(columnIndexOrThrow6) ? null : rawQueryCursor2.getString(columnIndexOrThrow6), rawQueryCursor2.isNull(columnIndexOrThrow7) ? null : rawQueryCursor2.getString(columnIndexOrThrow7), rawQueryCursor2.isNull(columnIndexOrThrow8) ? null : rawQueryCursor2.getString(columnIndexOrThrow8), rawQueryCursor2.isNull(columnIndexOrThrow9) ? null : rawQueryCursor2.getString(columnIndexOrThrow9), rawQueryCursor2.isNull(columnIndexOrThrow10) ? null : rawQueryCursor2.getString(columnIndexOrThrow10), rawQueryCursor2.getInt(columnIndexOrThrow11) != 0, rawQueryCursor2.getLong(columnIndexOrThrow12)));
                        arrayList2 = arrayList3;
                    }
                    return arrayList2;
                } finally {
                    rawQueryCursor2.close();
                    roomSqlQuery2.release();
                }
            // Single-row form that reads the same twelve columns, but only from the first row.
            case 2:
                UmaDatabase_Impl umaDatabase_Impl3 = (UmaDatabase_Impl) this.dao.owner;
                RoomSQLiteQuery roomSqlQuery3 = this.query;
                Cursor rawQueryCursor3 = DBUtil.query(umaDatabase_Impl3, roomSqlQuery3, false, null);
                try {
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "id");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "name");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "streamUrl");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "logoUrl");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "categoryId");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "language");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "country");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "groupTitle");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "tvgId");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "tvgName");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "isActive");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor3, "lastUpdated");
                    // moveToFirst returns false on an empty result, so no match gives null rather
                    // than an exception. When several rows match, every row after the first is
                    // ignored.
                    return rawQueryCursor3.moveToFirst() ? new ChannelEntity(rawQueryCursor3.isNull(columnIndexOrThrow13) ? null : rawQueryCursor3.getString(columnIndexOrThrow13), rawQueryCursor3.isNull(columnIndexOrThrow14) ? null : rawQueryCursor3.getString(columnIndexOrThrow14), rawQueryCursor3.isNull(columnIndexOrThrow15) ? null : rawQueryCursor3.getString(columnIndexOrThrow15), rawQueryCursor3.isNull(columnIndexOrThrow16) ? null : rawQueryCursor3.getString(columnIndexOrThrow16), rawQueryCursor3.isNull(columnIndexOrThrow17) ? null : rawQueryCursor3.getString(columnIndexOrThrow17), rawQueryCursor3.isNull(columnIndexOrThrow18) ? null : rawQueryCursor3.getString(columnIndexOrThrow18), rawQueryCursor3.isNull(columnIndexOrThrow19) ? null : rawQueryCursor3.getString(columnIndexOrThrow19), rawQueryCursor3.isNull(columnIndexOrThrow20) ? null : rawQueryCursor3.getString(columnIndexOrThrow20), rawQueryCursor3.isNull(columnIndexOrThrow21) ? null : rawQueryCursor3.getString(columnIndexOrThrow21), rawQueryCursor3.isNull(columnIndexOrThrow22) ? null : rawQueryCursor3.getString(columnIndexOrThrow22), rawQueryCursor3.getInt(columnIndexOrThrow23) != 0, rawQueryCursor3.getLong(columnIndexOrThrow24)) : null;
                } finally {
                    rawQueryCursor3.close();
                    roomSqlQuery3.release();
                }
            // Same list mapping as type 1, and like types 0 to 2 it releases the query once the
            // rows are read.
            case 3:
                UmaDatabase_Impl umaDatabase_Impl4 = (UmaDatabase_Impl) this.dao.owner;
                RoomSQLiteQuery roomSqlQuery4 = this.query;
                Cursor rawQueryCursor4 = DBUtil.query(umaDatabase_Impl4, roomSqlQuery4, false, null);
                try {
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "id");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "name");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "streamUrl");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "logoUrl");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "categoryId");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "language");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "country");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "groupTitle");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "tvgId");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "tvgName");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "isActive");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor4, "lastUpdated");
                    // Presized from the row count, as in the other list branches.
                    ArrayList arrayList4 = new ArrayList(rawQueryCursor4.getCount());
                    while (rawQueryCursor4.moveToNext()) {
                        arrayList4.add(new ChannelEntity(rawQueryCursor4.isNull(columnIndexOrThrow25) ? null : rawQueryCursor4.getString(columnIndexOrThrow25), rawQueryCursor4.isNull(columnIndexOrThrow26) ? null : rawQueryCursor4.getString(columnIndexOrThrow26), rawQueryCursor4.isNull(columnIndexOrThrow27) ? null : rawQueryCursor4.getString(columnIndexOrThrow27), rawQueryCursor4.isNull(columnIndexOrThrow28) ? null : rawQueryCursor4.getString(columnIndexOrThrow28), rawQueryCursor4.isNull(columnIndexOrThrow29) ? null : rawQueryCursor4.getString(columnIndexOrThrow29), rawQueryCursor4.isNull(columnIndexOrThrow30) ? null : rawQueryCursor4.getString(columnIndexOrThrow30), rawQueryCursor4.isNull(columnIndexOrThrow31) ? null : rawQueryCursor4.getString(columnIndexOrThrow31), rawQueryCursor4.isNull(columnIndexOrThrow32) ? null : rawQueryCursor4.getString(columnIndexOrThrow32), rawQueryCursor4.isNull(columnIndexOrThrow33) ? null : rawQueryCursor4.getString(columnIndexOrThrow33), rawQueryCursor4.isNull(columnIndexOrThrow34) ? null : rawQueryCursor4.getString(columnIndexOrThrow34), rawQueryCursor4.getInt(columnIndexOrThrow35) != 0, rawQueryCursor4.getLong(columnIndexOrThrow36)));
                    }
                    return arrayList4;
                } finally {
                    rawQueryCursor4.close();
                    roomSqlQuery4.release();
                }
            // From this case on, call never releases the query, so the same task can be called
            // again with the same bound arguments. finalize releases the query instead.
            case 4:
                // The database and query are passed straight from the fields. The mapping that
                // follows matches type 1.
                Cursor rawQueryCursor5 = DBUtil.query((UmaDatabase_Impl) this.dao.owner, this.query, false, null);
                try {
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "id");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "name");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "streamUrl");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "logoUrl");
                    int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "categoryId");
                    int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "language");
                    int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "country");
                    int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "groupTitle");
                    int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "tvgId");
                    int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "tvgName");
                    int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "isActive");
                    int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor5, "lastUpdated");
                    ArrayList arrayList5 = new ArrayList(rawQueryCursor5.getCount());
                    while (rawQueryCursor5.moveToNext()) {
                        arrayList5.add(new ChannelEntity(rawQueryCursor5.isNull(columnIndexOrThrow37) ? null : rawQueryCursor5.getString(columnIndexOrThrow37), rawQueryCursor5.isNull(columnIndexOrThrow38) ? null : rawQueryCursor5.getString(columnIndexOrThrow38), rawQueryCursor5.isNull(columnIndexOrThrow39) ? null : rawQueryCursor5.getString(columnIndexOrThrow39), rawQueryCursor5.isNull(columnIndexOrThrow40) ? null : rawQueryCursor5.getString(columnIndexOrThrow40), rawQueryCursor5.isNull(columnIndexOrThrow41) ? null : rawQueryCursor5.getString(columnIndexOrThrow41), rawQueryCursor5.isNull(columnIndexOrThrow42) ? null : rawQueryCursor5.getString(columnIndexOrThrow42), rawQueryCursor5.isNull(columnIndexOrThrow43) ? null : rawQueryCursor5.getString(columnIndexOrThrow43), rawQueryCursor5.isNull(columnIndexOrThrow44) ? null : rawQueryCursor5.getString(columnIndexOrThrow44), rawQueryCursor5.isNull(columnIndexOrThrow45) ? null : rawQueryCursor5.getString(columnIndexOrThrow45), rawQueryCursor5.isNull(columnIndexOrThrow46) ? null : rawQueryCursor5.getString(columnIndexOrThrow46), rawQueryCursor5.getInt(columnIndexOrThrow47) != 0, rawQueryCursor5.getLong(columnIndexOrThrow48)));
                    }
                    return arrayList5;
                } finally {
                    // Only the cursor is closed here, and the query stays usable for the next
                    // call.
                    rawQueryCursor5.close();
                }
            // Single-row form as in type 2, giving null when nothing matches, but reusable like
            // type 4.
            case 5:
                Cursor rawQueryCursor6 = DBUtil.query((UmaDatabase_Impl) this.dao.owner, this.query, false, null);
                try {
                    int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "id");
                    int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "name");
                    int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "streamUrl");
                    int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "logoUrl");
                    int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "categoryId");
                    int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "language");
                    int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "country");
                    int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "groupTitle");
                    int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "tvgId");
                    int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "tvgName");
                    int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "isActive");
                    int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor6, "lastUpdated");
                    // Rows after the first are ignored, and an empty result gives null.
                    return rawQueryCursor6.moveToFirst() ? new ChannelEntity(rawQueryCursor6.isNull(columnIndexOrThrow49) ? null : rawQueryCursor6.getString(columnIndexOrThrow49), rawQueryCursor6.isNull(columnIndexOrThrow50) ? null : rawQueryCursor6.getString(columnIndexOrThrow50), rawQueryCursor6.isNull(columnIndexOrThrow51) ? null : rawQueryCursor6.getString(columnIndexOrThrow51), rawQueryCursor6.isNull(columnIndexOrThrow52) ? null : rawQueryCursor6.getString(columnIndexOrThrow52), rawQueryCursor6.isNull(columnIndexOrThrow53) ? null : rawQueryCursor6.getString(columnIndexOrThrow53), rawQueryCursor6.isNull(columnIndexOrThrow54) ? null : rawQueryCursor6.getString(columnIndexOrThrow54), rawQueryCursor6.isNull(columnIndexOrThrow55) ? null : rawQueryCursor6.getString(columnIndexOrThrow55), rawQueryCursor6.isNull(columnIndexOrThrow56) ? null : rawQueryCursor6.getString(columnIndexOrThrow56), rawQueryCursor6.isNull(columnIndexOrThrow57) ? null : rawQueryCursor6.getString(columnIndexOrThrow57), rawQueryCursor6.isNull(columnIndexOrThrow58) ? null : rawQueryCursor6.getString(columnIndexOrThrow58), rawQueryCursor6.getInt(columnIndexOrThrow59) != 0, rawQueryCursor6.getLong(columnIndexOrThrow60)) : null;
                } finally {
                    rawQueryCursor6.close();
                }
            // Same list mapping as type 4, with the query again kept for later calls.
            case 6:
                Cursor rawQueryCursor7 = DBUtil.query((UmaDatabase_Impl) this.dao.owner, this.query, false, null);
                try {
                    int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "id");
                    int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "name");
                    int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "streamUrl");
                    int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "logoUrl");
                    int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "categoryId");
                    int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "language");
                    int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "country");
                    int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "groupTitle");
                    int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "tvgId");
                    int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "tvgName");
                    int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "isActive");
                    int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor7, "lastUpdated");
                    ArrayList arrayList6 = new ArrayList(rawQueryCursor7.getCount());
                    while (rawQueryCursor7.moveToNext()) {
                        arrayList6.add(new ChannelEntity(rawQueryCursor7.isNull(columnIndexOrThrow61) ? null : rawQueryCursor7.getString(columnIndexOrThrow61), rawQueryCursor7.isNull(columnIndexOrThrow62) ? null : rawQueryCursor7.getString(columnIndexOrThrow62), rawQueryCursor7.isNull(columnIndexOrThrow63) ? null : rawQueryCursor7.getString(columnIndexOrThrow63), rawQueryCursor7.isNull(columnIndexOrThrow64) ? null : rawQueryCursor7.getString(columnIndexOrThrow64), rawQueryCursor7.isNull(columnIndexOrThrow65) ? null : rawQueryCursor7.getString(columnIndexOrThrow65), rawQueryCursor7.isNull(columnIndexOrThrow66) ? null : rawQueryCursor7.getString(columnIndexOrThrow66), rawQueryCursor7.isNull(columnIndexOrThrow67) ? null : rawQueryCursor7.getString(columnIndexOrThrow67), rawQueryCursor7.isNull(columnIndexOrThrow68) ? null : rawQueryCursor7.getString(columnIndexOrThrow68), rawQueryCursor7.isNull(columnIndexOrThrow69) ? null : rawQueryCursor7.getString(columnIndexOrThrow69), rawQueryCursor7.isNull(columnIndexOrThrow70) ? null : rawQueryCursor7.getString(columnIndexOrThrow70), rawQueryCursor7.getInt(columnIndexOrThrow71) != 0, rawQueryCursor7.getLong(columnIndexOrThrow72)));
                    }
                    return arrayList6;
                } finally {
                    rawQueryCursor7.close();
                }
            // Any queryType outside 0 to 6 lands here, including 7, and maps a list of entities in
            // the same way as type 4.
            default:
                Cursor rawQueryCursor8 = DBUtil.query((UmaDatabase_Impl) this.dao.owner, this.query, false, null);
                try {
                    int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "id");
                    int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "name");
                    int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "streamUrl");
                    int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "logoUrl");
                    int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "categoryId");
                    int columnIndexOrThrow78 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "language");
                    int columnIndexOrThrow79 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "country");
                    int columnIndexOrThrow80 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "groupTitle");
                    int columnIndexOrThrow81 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "tvgId");
                    int columnIndexOrThrow82 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "tvgName");
                    int columnIndexOrThrow83 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "isActive");
                    int columnIndexOrThrow84 = CursorUtil.getColumnIndexOrThrow(rawQueryCursor8, "lastUpdated");
                    // Capacity comes from the row count, so a result with no rows gives an empty
                    // list, not null.
                    ArrayList arrayList7 = new ArrayList(rawQueryCursor8.getCount());
                    while (rawQueryCursor8.moveToNext()) {
                        arrayList7.add(new ChannelEntity(rawQueryCursor8.isNull(columnIndexOrThrow73) ? null : rawQueryCursor8.getString(columnIndexOrThrow73), rawQueryCursor8.isNull(columnIndexOrThrow74) ? null : rawQueryCursor8.getString(columnIndexOrThrow74), rawQueryCursor8.isNull(columnIndexOrThrow75) ? null : rawQueryCursor8.getString(columnIndexOrThrow75), rawQueryCursor8.isNull(columnIndexOrThrow76) ? null : rawQueryCursor8.getString(columnIndexOrThrow76), rawQueryCursor8.isNull(columnIndexOrThrow77) ? null : rawQueryCursor8.getString(columnIndexOrThrow77), rawQueryCursor8.isNull(columnIndexOrThrow78) ? null : rawQueryCursor8.getString(columnIndexOrThrow78), rawQueryCursor8.isNull(columnIndexOrThrow79) ? null : rawQueryCursor8.getString(columnIndexOrThrow79), rawQueryCursor8.isNull(columnIndexOrThrow80) ? null : rawQueryCursor8.getString(columnIndexOrThrow80), rawQueryCursor8.isNull(columnIndexOrThrow81) ? null : rawQueryCursor8.getString(columnIndexOrThrow81), rawQueryCursor8.isNull(columnIndexOrThrow82) ? null : rawQueryCursor8.getString(columnIndexOrThrow82), rawQueryCursor8.getInt(columnIndexOrThrow83) != 0, rawQueryCursor8.getLong(columnIndexOrThrow84)));
                    }
                    return arrayList7;
                } finally {
                    // The query is left open here, and finalize's case 7 releases it.
                    rawQueryCursor8.close();
                }
        }
    }

    // Query types 4 and up keep their query for repeated runs, so it is released here.
    @Override
    public void finalize() throws Throwable {
        // Runs when the garbage collector reclaims the task, so the release happens at some
        // unpredictable time after the last call. Types 0 to 3 already released their query in
        // call, so they fall to the default and are not released twice.
        switch (this.queryType) {
            case 4:
                this.query.release();
                break;
            case 5:
                this.query.release();
                break;
            case 6:
                this.query.release();
                break;
            // Pairs with the default branch of call, which does not release the query.
            case 7:
                this.query.release();
                break;
            default:
                // Reached for types 0 to 3 and for values of 8 and above. Object's finalize does
                // nothing, so this branch releases nothing.
                super.finalize();
                break;
        }
    }
}
