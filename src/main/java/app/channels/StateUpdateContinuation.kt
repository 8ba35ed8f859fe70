/*
 * Scans for a pairing server for MainViewModel. It clears the server URL and the paired flag and
 * sets isScanningServer, runs scanInBackground on Dispatchers.IO, then stores the returned URL and
 * marks the state as paired.
 */
package app.channels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun MainViewModel.scan(): Unit = coroutineScope {
    _uiState.update {
        it.copy(
            isScanningServer = true,
            serverUrl = "",
            isPaired = false
        )
    }
    // The scan runs on the IO dispatcher, so the caller's thread is not held while it works.
    val result = withContext(Dispatchers.IO) {
        pairingRepository.scanInBackground(context)
    }
    _uiState.update { state ->
        state.copy(
            isScanningServer = false,
            serverUrl = result,
            isPaired = true
        )
    }
}
