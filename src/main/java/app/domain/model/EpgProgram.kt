package app.domain.model

import java.time.Instant

/** One programme of the guide for the channel whose EPG id is [channelId]; [end] is exclusive. */
data class EpgProgram(
    val channelId: String,
    val title: String?,
    val description: String?,
    val start: Instant,
    val end: Instant,
    val icon: String?,
)
