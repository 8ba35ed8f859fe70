/*
 * Retry callback bound to a PinViewModel: kind 0 calls generatePin, and any other kind cancels the
 * model's jobs, shows a retrying status and refreshes pairing on the IO dispatcher.
 */
package app.navigation

import app.R
import app.channels.PinViewModel
import app.channels.refreshPairing
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RetryLoadAction(val viewModel: PinViewModel, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                viewModel.generatePin()
            }
            else -> {
                // The ?. calls skip jobs that are null.
                viewModel.activePlayJob?.cancel()
                viewModel.playRetryJob?.cancel()
                // update applies the copy to the latest state, so loading and the retry message
                // show before the refresh starts.
                viewModel._uiState.update { current ->
                    current.copy(
                        isLoading = true,
                        statusMessage = viewModel.appContext.getString(R.string.pin_failed_retrying),
                    )
                }
                // Launching in viewModelScope ties the refresh to the view model's lifetime.
                viewModel.viewModelScope.launch(Dispatchers.IO) { refreshPairing(viewModel) }
            }
        }
        return Unit
    }
}
