package app.channels

import android.os.CancellationSignal
import androidx.leanback.transition.d_2
import app.data.dao.DaoCall
import app.data.dao.FavoriteQueryCallable
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity
import sql.SqlQuery

internal suspend fun ChannelViewModelBase.toggleFavorite(categoryName: String?) {
    val name = categoryName
    val dao = favoriteCategoryDao
    val query = SqlQuery.acquire(1, "SELECT EXISTS(SELECT 1 FROM favorite_categories WHERE categoryName = ?)")
    // A null name binds NULL, and "= NULL" is never true in SQL, so a null name always takes the
    // insert branch.
    if (name == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, name)
    }
    val signal = CancellationSignal()
    val exists: Boolean = d_2.v(dao.database, signal, FavoriteQueryCallable(dao, query, 2))
    // An existing name is removed, otherwise added with the current time.
    if (exists) {
        d_2.w(dao.database, DaoCall(3, dao, name))
    } else {
        d_2.w(
            dao.database,
            DaoCall(
                2,
                dao,
                FavoriteCategoryEntity(
                    0L,
                    categoryName = name,
                    addedAt = System.currentTimeMillis(),
                )
            )
        )
    }
}
