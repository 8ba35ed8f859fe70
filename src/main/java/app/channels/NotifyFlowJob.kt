/*
 * Copies each infoBarTimeoutSeconds value into _uiState, starting with the current value. A
 * StateFlow does not emit an equal value twice in a row, so repeats cause no update.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Mirrors the info bar timeout setting into the main state. */
internal class NotifyFlowJob(private val ownerViewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Collection never ends on its own; the job runs until its coroutine is cancelled.
        ownerViewModel.userPreferences.infoBarTimeoutSeconds
            .asStateFlow()
            .collect { value ->
                ownerViewModel._uiState.update { current ->
                    current.copy(infoBarTimeoutSeconds = value)
                }
            }
    }
}
