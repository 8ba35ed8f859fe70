package app.channels.mapper

import app.model.LegacyStream
import app.ui.ChannelItem
import com.galvatix.iptv.data.source.local.entity.ChannelEntity

/** Maps channels to what the channel screens show (DI id 20). */
class ChannelUiMapper {
    fun map(channel: ChannelEntity, status: String?): LegacyStream =
        LegacyStream(channel.id, channel.name, channel.streamUrl, channel.logoUrl, channel.groupTitle, status)

    /** The channel as home's rows and hero show it; its group is the playlist group, else its category. */
    fun toItem(channel: ChannelEntity): ChannelItem =
        ChannelItem(channel.id, channel.name, channel.groupTitle ?: channel.categoryId ?: "", channel.logoUrl)
}
