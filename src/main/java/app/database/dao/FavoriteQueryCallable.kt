package app.database.dao

import androidx.room.RoomSQLiteQuery
import app.data.dao.ChannelQueryTask
import app.data.dao.FavoriteDao
import com.galvatix.iptv.data.source.local.UmaDatabase
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import java.util.concurrent.Callable

/** FavoriteChannelsQuery: the channel rows of [query] over the favourites' database, read as ChannelQueryTask reads channel lists (its type 7 releases the query only when dropped, so the flow can run it again). */
class FavoriteQueryCallable(dao: FavoriteDao, query: RoomSQLiteQuery, kind: Int) : Callable<List<ChannelEntity>> {
    private val task = ChannelQueryTask((dao.database as UmaDatabase).channelDao(), query, 7)

    @Suppress("UNCHECKED_CAST")
    override fun call(): List<ChannelEntity> = task.call() as List<ChannelEntity>
}
