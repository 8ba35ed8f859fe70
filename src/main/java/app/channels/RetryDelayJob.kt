package app.channels

import app.channels.load.clearCache
import app.channels.load.clearData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** Clears the repository's stored data while flagging the main state, then shows the result for three seconds. */
internal class RetryDelayJob(private val ownerViewModel: MainViewModel) {
    suspend operator fun invoke() {
        // mainBusy is set before the clears and reset only after both return.
        ownerViewModel._uiState.update { current ->
            current.copy(mainBusy = true)
        }
        ownerViewModel.epgRepository.clearCache()
        ownerViewModel.epgRepository.clearData()
        ownerViewModel._uiState.update { current ->
            current.copy(
                mainBusy = false,
                mainEmpty = true
            )
        }
        // If the coroutine is cancelled during this 3,000 ms delay, mainEmpty stays true.
        delay(3_000)
        ownerViewModel._uiState.update { current ->
            current.copy(mainEmpty = false)
        }
    }
}
