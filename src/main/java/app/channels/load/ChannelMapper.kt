package app.channels.load

import com.galvatix.iptv.data.model.dto.ChannelDto
import com.galvatix.iptv.data.source.local.entity.ChannelEntity

/** Maps fetched channels (server, M3U or Xtream) to rows of the channels table. */
class ChannelMapper {
    fun map(dto: ChannelDto): ChannelEntity = ChannelEntity(
        id = dto.id, name = dto.name, streamUrl = dto.streamUrl, logoUrl = dto.logoUrl,
        categoryId = dto.categoryId, language = dto.language, country = dto.country,
        groupTitle = dto.groupTitle, tvgId = dto.tvgId, tvgName = dto.tvgName, isActive = dto.isActive
    )

    /** MappedFlow (FavoriteChannelsQuery): a stored channel as the screens list it, marked favourite or not. */
    fun map(entity: ChannelEntity, isFavorite: Boolean): app.ui.ChannelItem =
        app.channels.mapper.ChannelUiMapper().mapToItem(entity).copy(isFavorite = isFavorite)
}
