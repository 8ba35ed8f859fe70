package com.galvatix.iptv.data.source.local.entity

/** Row of `channels`. */
data class ChannelEntity(
    val id: String,
    val name: String,
    val streamUrl: String,
    val logoUrl: String?,
    val categoryId: String?,
    val language: String?,
    val country: String?,
    val groupTitle: String?,
    val tvgId: String?,
    val tvgName: String?,
    val isActive: Boolean = true,
    val lastUpdated: Long = System.currentTimeMillis()
)
