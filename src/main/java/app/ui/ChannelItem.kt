package app.ui

import app.domain.EpgRepository

/** A channel as the home screen and its hero show it: the stored channel with its now/next programme. */
data class ChannelItem(
    val id: String,
    val name: String,
    val group: String = "",
    val logoUrl: String? = null,
    val artworkUrl: String? = null,
    val epgNow: String? = null,
    val epgNext: String? = null,
    val epgStartTime: Long? = null,
    val epgEndTime: Long? = null,
    val isFavorite: Boolean = false,
    val streamUrl: String? = null,
    val epgChannelId: String? = null,
    val streamStatus: app.channels.model.StreamStatus = app.channels.model.StreamStatus.UNKNOWN,
    /** The group badge's colour, blank for none (androidx/leanback/transition/IptvUiHelpers.kt reads it). */
    val colorHex: String = "",
) {
    val category: String get() = group
    /** The group every screen files the channel under: "Other" when it has none. */
    val groupOrOther: String get() = group.ifBlank { "Other" }
    val nowTitle: String? get() = epgNow
    val nextTitle: String? get() = epgNext
    val nowStartMs: Long? get() = epgStartTime
    val nowEndMs: Long? get() = epgEndTime
    val url: String? get() = streamUrl
    /** The EPG id, blank when there is none, as ChannelEventCollector lists them. */
    val epgId: String get() = epgChannelId.orEmpty()
}

/**
 * The item with the programme on now and the next one from [guide]. Channels without an EPG id or
 * without now/next data come back unchanged, keeping whatever EPG fields they already had. Times
 * are epoch milliseconds.
 */
fun ChannelItem.withEpgInfo(guide: EpgRepository): ChannelItem {
    val id = epgChannelId ?: return this
    val (now, next) = guide.getNowAndNext(id) ?: return this
    return copy(epgNow = now?.title, epgNext = next?.title, epgStartTime = now?.start?.toEpochMilli(), epgEndTime = now?.end?.toEpochMilli())
}
