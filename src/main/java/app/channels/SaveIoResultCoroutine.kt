/*
 * Runs the playlist import on Dispatchers.IO. Before it starts, it sets the loading flag and
 * clears the old result; afterwards it stores the new result and clears the flag. Both state
 * writes retry compareAndSet, so concurrent changes to other fields survive.
 */
package app.channels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveIoResultCoroutine(viewModel: MainViewModel) {
    var current: FocusState
    do {
        current = viewModel.uiState.value
    } while (!viewModel.uiState.compareAndSet(
            current,
            current.copy(
                isLoadingResult = true,
                loadResult = null
            )
        ))

    val result = withContext(Dispatchers.IO) {
        viewModel.playlistRepository.runOnIo()
    }

    do {
        current = viewModel.uiState.value
    } while (!viewModel.uiState.compareAndSet(
            current,
            current.copy(isLoadingResult = false, loadResult = result)
        ))
}
