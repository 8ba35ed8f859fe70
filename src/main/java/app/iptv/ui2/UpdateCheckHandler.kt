/*
 * Maps an integer code to a one-argument action on MainViewModel: saving an M3U playlist URL and
 * reloading, setting the server URL or pairing code, and folding update-check results into
 * uiState. Codes 1 and 3 both set the server URL, and codes 2 and 4 both set the pairing code.
 */
package app.iptv.ui2

import app.channels.MainViewModel
import app.update.UpdateState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.content.Context

/**
 * Single-argument callback for playlist source, pairing and update-check events;
 * [procClass] selects which action runs.
 */
class UpdateCheckHandler(
    private val procClass: Int,
    private val viewModel: MainViewModel,
) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (procClass) {
            0 -> {
                // Whitespace is trimmed first, so an input of only spaces counts as empty and
                // changes nothing.
                val url = (arg1 as String).trim()
                if (url.isNotEmpty()) {
                    // The preferences are saved with apply(), which writes to disk asynchronously
                    // but updates the in-memory values at once. The values are stored before the
                    // load coroutine is launched.
                    viewModel.application.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
                        .edit()
                        .putString("playlist_source_type", "m3u")
                        .putString("m3u_url", url)
                        .apply()
                    viewModel.viewModelScope.launch { viewModel.loadPlaylist() }
                }
            }
            1 -> {
                val url = arg1 as String
                viewModel.setServerUrl(url)
            }
            2 -> {
                val code = arg1 as String
                viewModel.setPairingCode(code)
            }
            3 -> {
                val url = arg1 as String
                viewModel.setServerUrl(url)
            }
            4 -> {
                val code = arg1 as String
                viewModel.setPairingCode(code)
            }
            5 -> {
                // A null throwable means there is no failure. A CancellationException is ignored
                // as well, so cancelling the check does not open the error dialog.
                val throwable = arg1 as Throwable?
                if (throwable != null && throwable !is CancellationException) {
                    // A real failure shows the update dialog with a fixed message and marks no
                    // update as available.
                    viewModel.uiState.update {
                        it.copy(
                            updateCheckErrorMessage = "Failed to check for updates",
                            updateAvailable = false,
                            showUpdateDialog = true,
                        )
                    }
                }
            }
            else -> {
                val u = arg1 as UpdateState
                // The checking flag is set only for Checking; both other states clear it, and
                // UpdateFailure also stores its message.
                viewModel.uiState.update {
                    when (u) {
                        UpdateState.Checking -> it.copy(updateCheckChecking = true)
                        UpdateState.UpToDate -> it.copy(updateCheckChecking = false)
                        is UpdateState.UpdateFailure -> it.copy(updateCheckChecking = false, updateFailureMessage = u.message)
                    }
                }
            }
        }
    }
}
