package com.galvatix.iptv.data.source.local.entity

/** Row of `favorite_categories`; id 0 lets SQLite assign one. */
data class FavoriteCategoryEntity(val id: Long = 0L, val categoryName: String?, val addedAt: Long)
