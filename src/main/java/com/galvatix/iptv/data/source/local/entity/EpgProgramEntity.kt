package com.galvatix.iptv.data.source.local.entity

/** Row of `epg_programs`, keyed by (channelEpgId, startTimeMs). */
data class EpgProgramEntity(
    val channelEpgId: String?,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val title: String?,
    val description: String?,
    val icon: String?
)
