/*
 * Carries a stream error with its last known status and category counts.
 */
package app.stream

data class StreamErrorContext(
    val errorMessage: String,
    val lastCheckedAt: Long?,
    val previousStatus: String?,
    val categoryOfflineCount: Int,
    val categoryScannedCount: Int
)
