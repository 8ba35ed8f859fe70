/*
 * Collects the favourite category names through a Room flow that re-runs the query whenever
 * favorite_categories changes, and passes each list to ListStateEmitter with 2.
 */
package app.channels

import androidx.room.CoroutinesRoom
import app.data.dao.FavoriteQueryCallable
import androidx.room.RoomSQLiteQuery

internal suspend fun ChannelViewModelBase.observeFavoriteCategories() {
    val dao = favoriteCategoryDao
    val query = RoomSQLiteQuery.acquire("SELECT categoryName FROM favorite_categories", 0)
    val tables = arrayOf("favorite_categories")
    val callable = FavoriteQueryCallable(dao, query, 1)
    CoroutinesRoom.createFlow(dao.database, false, tables, callable).collect(ListStateEmitter(this, 2))
}
