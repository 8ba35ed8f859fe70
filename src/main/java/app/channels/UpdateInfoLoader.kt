/*
 * Checks for an app update on the IO dispatcher and stores it; a null result keeps the previous
 * updateInfo.
 */
package app.channels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class UpdateInfoLoader(
    private val viewModel: AppUpdateViewModel
) {
    suspend fun run() {
        val info = withContext(Dispatchers.IO) { viewModel.appUpdater.checkForUpdate() }
        if (info != null) {
            viewModel._uiState.update { it.copy(updateInfo = info) }
        }
    }
}
