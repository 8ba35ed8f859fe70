package app.channels.mapper

import app.model.LegacyStream
import com.galvatix.iptv.data.source.local.entity.ChannelEntity

/** Maps channels to what the channel screens show (DI id 20). */
class ChannelUiMapper {
    fun map(channel: ChannelEntity, status: String?): LegacyStream =
        LegacyStream(channel.id, channel.name, channel.streamUrl, channel.logoUrl, channel.groupTitle, status)
}
