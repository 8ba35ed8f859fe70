/*
 * Flips a category's favourite status. An EXISTS query checks whether the name is stored. A write
 * transaction then runs DaoCall 3 with the name when it is, or DaoCall 2 with a new entity when it
 * is not.
 */
package app.channels

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCall
import app.data.dao.FavoriteQueryCallable
import app.data.dao.typed
import com.galvatix.iptv.data.source.local.entity.FavoriteCategoryEntity

internal suspend fun ChannelViewModelBase.toggleFavorite(categoryName: String?) {
    val name = categoryName
    val dao = favoriteCategoryDao
    val query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM favorite_categories WHERE categoryName = ?)", 1)
    // A null name is bound as SQL NULL. Since = never matches NULL, the check finds no row, and a
    // new entity with a null name is written.
    if (name == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, name)
    }
    val signal = CancellationSignal()
    val exists: Boolean = CoroutinesRoom.execute(dao.database, false, signal, FavoriteQueryCallable(dao, query, 2).typed())
    if (exists) {
        CoroutinesRoom.execute(dao.database, true, DaoCall(3, dao, name).typed<Unit>())
    } else {
        CoroutinesRoom.execute(
            dao.database, true,
            DaoCall(
                2,
                dao,
                FavoriteCategoryEntity(
                    0L,
                    categoryName = name,
                    addedAt = System.currentTimeMillis(),
                )
            ).typed<Unit>()
        )
    }
}
