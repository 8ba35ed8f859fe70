package app.channels

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.ServerPrefs
import com.galvatix.iptv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════
// PinViewModel
// ═══════════════════════════════════════════════════════════
class PinViewModel(context: Context) : ViewModel() {

    internal val appContext: Context = context
    private val isTvDevice: Boolean = b_2.isTelevision(context)

    /**
     * Arguments follow PairingUiState's constructor order; the pin starts as six dashes, the same
     * placeholder generatePin resets to.
     */
    internal val _uiState = MutableStateFlow(
        PairingUiState(
            "------", "Generating PIN...", Color.Gray, "", true, false, false, null, "", "", true, false
        )
    )
    val uiStateFlow: StateFlow<PairingUiState> = _uiState.asStateFlow()

    @Volatile private var lastUpdatedAtMillis: Long = 0
    private var pinCountdownJob: Job? = null
    internal var activePlayJob: Job? = null
    internal var playRetryJob: Job? = null

    init {
        _uiState.update {
            it.copy(
                isTvDevice = isTvDevice
            )
        }
        // Runs after the update above, so the state already holds isTvDevice when the task starts.
        generatePin()
    }

    // ── Status banner helpers ──────────────────────────────────────────────

    /** Shows a red status banner with the retry button and hides the countdown. */
    internal fun showStatus(message: String) {
        // Stops any running play or retry job before the banner appears.
        activePlayJob?.cancel()
        playRetryJob?.cancel()
        _uiState.update {
            it.copy(
                statusMessage = message,
                statusColor = Color(0xFFF44336),
                isLoading = false,
                showRetryButton = true,
                showCountdown = false
            )
        }
    }

    /**
     * Hands the freshly issued [pin] on, shows a green banner built from [serverPin],
     * hides the countdown and marks the PIN as paired.
     */
    internal fun showError(pin: String, serverPin: String) {
        activePlayJob?.cancel()
        playRetryJob?.cancel()
        // The pin is passed on before the state is marked paired.
        ServerPrefs.savePairedCode(appContext, pin)
        _uiState.update {
            it.copy(
                statusMessage = appContext.getString(R.string.pin_paired_status, serverPin),
                statusColor = Color(0xFF4CAF50),
                showCountdown = false,
                isPaired = true
            )
        }
    }

    // ── PIN generation ─────────────────────────────────────────────────────

    /** Cancels all jobs, resets the PIN state and launches [GeneratePinTask] on [Dispatchers.IO]. */
    internal fun generatePin() {
        // Cancelling the previous job first keeps an earlier generate task from running alongside
        // the new one.
        pinCountdownJob?.cancel()
        activePlayJob?.cancel()
        playRetryJob?.cancel()
        // Read at each PIN, as the settings may have saved another server since the last one.
        // The elvis repeats the default so serverUrl is never null, even if getString yields null.
        val serverUrl = appContext.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
            .getString("server_url", "https://iptv.example/")
            ?: "https://iptv.example/"
        _uiState.update {
            it.copy(
                serverUrl = serverUrl.trim().trimEnd('/'),
                pin = "------",
                statusMessage = appContext.getString(R.string.generating_pin),
                statusColor = Color.Gray,
                isLoading = true,
                showRetryButton = false,
                showCountdown = false,
                isPaired = false
            )
        }
        // The handle is kept so a later generatePin or onCleared can cancel it.
        pinCountdownJob = viewModelScope.launch(Dispatchers.IO) {
            GeneratePinTask(this@PinViewModel)()
        }
    }

    /**
     * Cancels the three stored jobs when the view model is cleared.
     */
    override fun onCleared() {
        pinCountdownJob?.cancel()
        activePlayJob?.cancel()
        playRetryJob?.cancel()
    }
}
