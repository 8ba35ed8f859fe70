package app.channels

import androidx.leanback.transition.d_2
import app.data.dao.FavoriteQueryCallable
import sql.SqlQuery

internal suspend fun ChannelViewModelBase.observeFavoriteCategories() {
    val dao = favoriteCategoryDao
    val query = SqlQuery.acquire(0, "SELECT categoryName FROM favorite_categories")
    val tables = arrayOf("favorite_categories")
    val callable = FavoriteQueryCallable(dao, query, 1)
    // Suspends while collecting; lists go to ListStateEmitter with 2, while combineCategories
    // passes 1.
    d_2.r(dao.database, tables, callable).collect(ListStateEmitter(this, 2))
}
