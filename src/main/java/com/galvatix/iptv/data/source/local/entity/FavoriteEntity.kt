package com.galvatix.iptv.data.source.local.entity

/** Row of `favorites`. */
data class FavoriteEntity(val channelId: String, val id: Long = 0L, val displayOrder: Int = 0, val addedAt: Long = System.currentTimeMillis())
