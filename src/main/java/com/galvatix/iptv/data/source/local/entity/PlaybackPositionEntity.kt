package com.galvatix.iptv.data.source.local.entity

/** Row of `playback_positions`. */
data class PlaybackPositionEntity(val channelId: String, val positionMs: Long, val durationMs: Long, val lastPlayed: Long)
