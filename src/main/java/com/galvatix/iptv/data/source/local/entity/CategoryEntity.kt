package com.galvatix.iptv.data.source.local.entity

/** Row of `categories`. */
data class CategoryEntity(val id: String, val name: String?)
