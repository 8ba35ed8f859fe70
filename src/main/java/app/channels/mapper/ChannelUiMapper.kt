package app.channels.mapper

import app.model.LegacyStream
import app.ui.ChannelItem
import com.galvatix.iptv.data.source.local.entity.ChannelEntity
import app.channels.model.StreamStatus
import com.galvatix.iptv.data.source.local.entity.CategoryEntity
import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity

/** Maps channels to what the channel screens show (DI id 20). */
class ChannelUiMapper {
    fun map(channel: ChannelEntity, status: String?): LegacyStream =
        LegacyStream(channel.id, channel.name, channel.streamUrl, channel.logoUrl, channel.groupTitle, status)

    /** The channel as home's rows, its hero and the player show it; its group is the playlist group, else its category. */
    fun mapToItem(channel: ChannelEntity): ChannelItem =
        ChannelItem(channel.id, channel.name, channel.groupTitle ?: channel.categoryId ?: "", channel.logoUrl,
            streamUrl = channel.streamUrl, epgChannelId = channel.tvgId)

    /** The channels with their favourite marks from [favoriteIds]. */
    fun mergeChannels(channels: List<ChannelItem>, favoriteIds: List<String>): List<ChannelItem> =
        channels.map { it.copy(isFavorite = it.id in favoriteIds) }

    /** The channel with its stream status; a health row that says OFFLINE wins (ChannelEventCollector). */
    fun toItem(channel: ChannelEntity, status: StreamStatus, health: ChannelHealthEntity?): ChannelItem =
        mapToItem(channel).copy(streamStatus = if (health?.status == "OFFLINE") StreamStatus.OFFLINE else status)

    /** The channels, those without a playlist group under their category's name (ChannelEventCollector). */
    fun merge(channels: List<ChannelEntity>, categories: List<CategoryEntity>): List<ChannelItem> =
        channels.map { c -> mapToItem(c.copy(groupTitle = c.groupTitle ?: categories.firstOrNull { it.id == c.categoryId }?.name)) }

    /** The channels as the player lists them. */
    operator fun invoke(channels: List<ChannelEntity>): List<ChannelItem> = channels.map(::mapToItem)
}
