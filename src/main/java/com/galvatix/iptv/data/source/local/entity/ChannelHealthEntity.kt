package com.galvatix.iptv.data.source.local.entity

/** Row of `channel_health`. */
data class ChannelHealthEntity(
    val channelId: String,
    val status: String,
    val lastCheckedAt: Long,
    val responseTimeMs: Long?,
    val errorMessage: String?,
    val thumbnailPath: String?
)
