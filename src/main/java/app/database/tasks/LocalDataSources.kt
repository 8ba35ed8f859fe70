package app.database.tasks

import app.data.dao.ChannelDao
import app.data.dao.FavoriteDao
import app.data.dao.PlaybackPositionDao
import app.data.dao.SearchHistoryDao
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import com.galvatix.iptv.data.source.local.entity.PlaybackPositionEntity
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Search history on Room (SearchRepository, ClearCoroutine, SearchHistoryInsertCoroutine). */
class SearchLocalDataSource(val dao: SearchHistoryDao, val dispatcher: CoroutineDispatcher)

/** Resume positions on Room (PlaybackRepository). */
class PlaybackLocalDataSource(val dao: PlaybackPositionDao, val dispatcher: CoroutineDispatcher) {
    suspend fun savePosition(positionMs: Long, durationMs: Long, channelId: String) = withContext(dispatcher) {
        PlaybackPositionSaveCoroutine(this@PlaybackLocalDataSource,
            PlaybackPositionEntity(channelId, positionMs, durationMs, System.currentTimeMillis())).execute()
    }
}

/** Favourites on Room (IptvRepositoryImpl; DI's FavoritesLocalDataSource). */
class IptvLocalDataSource(val dao: FavoriteDao, val dispatcher: CoroutineDispatcher) {
    val favoriteDao: FavoriteDao get() = dao
    val ioDispatcher: CoroutineDispatcher get() = dispatcher
}

/** Channels on Room (PlaylistRepository; DI's ChannelLocalDataSource and PlaylistLocalDataSource). */
class ChannelLocalDataSource(val dao: ChannelDao, val ioDispatcher: CoroutineDispatcher) {
    /** The DAO, under the name ChannelSearchLoader uses. */
    val channelDao: ChannelDao get() = dao

    /** Stores a playlist: channels no longer listed go, the listed ones are upserted. */
    suspend fun insertAll(items: List<ChannelEntity>) = withContext(ioDispatcher) {
        ListInsertCoroutine(this@ChannelLocalDataSource, ArrayList<Any>(items)).execute()
    }

    /** Stores the categories of an imported playlist; categories it no longer lists go. */
    suspend fun insertFavorites(items: List<ChannelEntity>) = withContext(ioDispatcher) {
        dao.owner.withTransaction {
            val db = dao.owner.openHelper.writableDatabase
            db.execSQL("DELETE FROM categories")
            for (channel in items.filter { it.categoryId != null }.distinctBy { it.categoryId }) {
                db.execSQL("INSERT INTO categories (id, name) VALUES (?, ?)", arrayOf(channel.categoryId, channel.groupTitle))
            }
        }
    }
}

typealias SearchHistoryRepository = SearchLocalDataSource
typealias PlaybackPositionRepository = PlaybackLocalDataSource
typealias FavoriteRepository = IptvLocalDataSource
typealias ChannelRepository = ChannelLocalDataSource
