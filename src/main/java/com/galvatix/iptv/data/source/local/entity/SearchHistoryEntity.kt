package com.galvatix.iptv.data.source.local.entity

/** Row of `search_history`; id 0 lets SQLite assign one. */
data class SearchHistoryEntity(val id: Long = 0L, val query: String?, val timestamp: Long)
