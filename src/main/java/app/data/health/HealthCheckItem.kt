package app.data.health

/** One channel's health-check result, as stored in stream_metrics and synced to the server. */
data class HealthCheckItem(
    val channelId: String,
    val status: String,
    val responseTime: Long?,
    val checkedAt: Long,
)
