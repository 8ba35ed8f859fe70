package app.channels.load

import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** FavoriteChannelsQuery: the favourite channels' rows mapped by the repository's channel mapper, as favourites (kind 0). */
fun MappedFlow(rows: Flow<List<ChannelEntity>>, repo: IptvRepository, kind: Int): Flow<List<Any?>> =
    rows.map { list -> list.map { repo.channelMapper.map(it, true) } }
