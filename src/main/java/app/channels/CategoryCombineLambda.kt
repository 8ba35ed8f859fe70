package app.channels

import androidx.leanback.transition.d_2
import app.data.dao.FavoriteQueryCallable
import app.data.dao.TopCategoriesQuery
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onStart
import sql.SqlQuery

internal suspend fun ChannelViewModelBase.combineCategories() {
    try {
        val topCategoriesDao = topCategoriesRegistry
        val topQuery = SqlQuery.acquire(
            1,
            "\n        SELECT c.categoryId FROM playback_positions p\n        INNER JOIN channels c ON p.channelId = c.id\n        WHERE c.isActive = 1\n        GROUP BY c.categoryId\n        ORDER BY COUNT(*) DESC\n        LIMIT ?\n    "
        )
        // Limits the ranking to the ten most-played categories.
        topQuery.bindLong(1, 10)
        val topTables = arrayOf("playback_positions", "channels")
        val topCategories = d_2.r(
            topCategoriesDao.database,
            topTables,
            TopCategoriesQuery(topCategoriesDao, topQuery, 1)
        )

        val favoriteDao = favoriteCategoryDao
        val favoriteQuery = SqlQuery.acquire(0, "SELECT categoryName FROM favorite_categories")
        val favoriteTables = arrayOf("favorite_categories")
        val favoriteCategories = d_2.r(
            favoriteDao.database,
            favoriteTables,
            FavoriteQueryCallable(favoriteDao, favoriteQuery, 1)
        )

        // Settings and change-tracker values are ignored and only force a recompute. combine emits
        // only after every source has emitted, so onStart lets the first list appear without
        // waiting for a change. Each burst within a second yields only its last list.
        combine(
            topCategories,
            favoriteCategories,
            settingsSource.settingsFlow(),
            changeTracker.ioDispatcherFlow()
                .debounce(500)
                .onStart { emit(Unit) }
        ) { topRows, favorites, _, _ ->
            combineCategoryValues(topRows, favorites)
        }
            .debounce(1000)
            .collect(ListStateEmitter(this, 1))
    } catch (_: Exception) {
    }
}
