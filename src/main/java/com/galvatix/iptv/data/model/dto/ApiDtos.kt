package com.galvatix.iptv.data.model.dto

// Bodies of the UmaApiService calls, with the members their callers read or pass.

data class CategoryDto(val id: String, val name: String)

data class CategoriesResponse(val categories: List<CategoryDto>)

data class AlternateStreamDto(val streamUrl: String)

/** A channel of the paired device's playlist; its fields are those of the channels table. */
data class ChannelDto(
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
    val isActive: Boolean,
    val alternateStreams: List<AlternateStreamDto>?
)

data class ChannelsResponse(val channels: List<ChannelDto>)

/** start and end are ISO-8601 instants, e.g. "2024-05-01T18:00:00Z". */
data class EpgProgramDto(val title: String, val description: String?, val start: String, val end: String, val icon: String?)

data class EpgChannelDto(val channelId: String, val programs: List<EpgProgramDto>?)

data class EpgGuideResponse(val channels: List<EpgChannelDto>?)

data class FavoritesRequest(val channelIds: List<String>, val deviceId: String, val timestamp: Long)

data class HealthSyncItem(val channelId: String, val status: String, val responseTime: Long?, val checkedAt: Long)

data class HealthSyncRequest(val deviceId: String, val items: List<HealthSyncItem>)

data class StreamStatusReport(val status: String, val deviceId: String, val timestamp: Long, val reason: String? = null)

data class StreamPlayReport(val deviceId: String, val timestamp: Long, val wasResumed: Boolean, val source: String)

data class PinRequest(val deviceId: String)

/** A six-digit PIN the web portal can confirm within expiresInSeconds. */
data class PinResponse(val pin: String, val expiresInSeconds: Long)

/** tvCode is set once the portal has confirmed the PIN. */
data class PairingStatusResponse(val paired: Boolean, val tvCode: String?)
