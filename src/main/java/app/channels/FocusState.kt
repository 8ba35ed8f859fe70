package app.channels

import android.graphics.Bitmap
import app.result.LoadResult

/** State of MainViewModel: server, pairing and playlist-source settings, the last import and the update check. */
data class FocusState(
    val serverUrl: String = "",
    val pairingCode: String = "",
    val appVersion: String = "",
    val isPaired: Boolean = false,
    val isDemoMode: Boolean = false,
    val sourceType: String = "paired",
    val m3uUrl: String = "",
    val xtreamHost: String = "",
    val scannerError: String? = null,
    val isSaved: Boolean = false,
    val activePreview: Bitmap? = null,
    val isLoadingResult: Boolean = false,
    val loadResult: LoadResult<Unit>? = null,
    val updateCheckErrorMessage: String? = null,
    val updateAvailable: Boolean = false,
    val showUpdateDialog: Boolean = false,
    val updateCheckChecking: Boolean = false,
    val updateFailureMessage: String? = null,
)
