/*
 * Immutable snapshot of update offer, download progress, error and dismissal.
 */
package app.channels

import model.UpdateInfo

data class AppUpdateUiState(
    val updateInfo: UpdateInfo?,
    val isDownloading: Boolean,
    val downloadError: String?,
    val dismissed: Boolean
)
