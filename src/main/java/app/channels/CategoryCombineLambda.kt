package app.channels

import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.FavoriteQueryCallable
import dao.PlaybackQueryCallable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal suspend fun ChannelViewModelBase.combineCategories() {
    try {
        val topCategoriesDao = playbackPositionDao
        val topQuery = RoomSQLiteQuery.acquire(
            "\n        SELECT c.categoryId FROM playback_positions p\n        INNER JOIN channels c ON p.channelId = c.id\n        WHERE c.isActive = 1\n        GROUP BY c.categoryId\n        ORDER BY COUNT(*) DESC\n        LIMIT ?\n    ",
            1
        )
        // Limits the ranking to the ten most-played categories.
        topQuery.bindLong(1, 10)
        val topTables = arrayOf("playback_positions", "channels")
        val topCategories = CoroutinesRoom.createFlow(
            topCategoriesDao.database, false,
            topTables,
            PlaybackQueryCallable(topCategoriesDao, topQuery, 1)
        )

        val favoriteDao = favoriteCategoryDao
        val favoriteQuery = RoomSQLiteQuery.acquire("SELECT categoryName FROM favorite_categories", 0)
        val favoriteTables = arrayOf("favorite_categories")
        val favoriteCategories = CoroutinesRoom.createFlow(
            favoriteDao.database, false,
            favoriteTables,
            FavoriteQueryCallable(favoriteDao, favoriteQuery, 1)
        )

        // The channels name the most-played category ids; the health value only forces a recompute. combine emits
        // only after every source has emitted, so onStart lets the first list appear without
        // waiting for a change. Each burst within a second yields only its last list.
        combine(
            topCategories,
            favoriteCategories,
            channelDao.observeActiveChannels(),
            channelHealthDao.observeHealth().map { }
                .debounce(500)
                .onStart { emit(Unit) }
        ) { topRows, favorites, channels, _ ->
            @Suppress("UNCHECKED_CAST")
            combineCategoryValues(topRows.map { id -> channels.firstOrNull { it.categoryId == id }?.groupTitle ?: id }, favorites as List<String?>)
        }
            .debounce(1000)
            .collect(ListStateEmitter(this, 1))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("ChannelViewModel", "Category combination failed", e)
    }
}

/** The most-played categories (by the group name the screens show), then the favourite ones that are not among them. */
internal fun combineCategoryValues(top: List<String>, favorites: List<String?>): List<String> =
    (top + favorites.filterNotNull()).distinct()
