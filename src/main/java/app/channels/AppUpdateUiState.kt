package app.channels

import app.channels.model.Bundle2

/**
 * Held in a StateFlow; updateInfo stays null until a check returns one.
 */
data class AppUpdateUiState(
    val updateInfo: Bundle2?,
    val isDownloading: Boolean,
    val downloadError: String?,
    val dismissed: Boolean
)
