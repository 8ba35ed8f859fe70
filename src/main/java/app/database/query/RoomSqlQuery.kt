package app.database.query

import androidx.room.RoomSQLiteQuery

/** Room's query with the argument count first, as FavoriteChannelsQuery and ChannelSearchLoader acquire it. */
object RoomSqlQuery {
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
