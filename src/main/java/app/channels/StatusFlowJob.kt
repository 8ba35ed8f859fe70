/*
 * Copies each alwaysShowProgramBar value into the main _uiState, starting with the current value.
 * The StateFlow never completes, so invoke suspends until it is cancelled.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Mirrors alwaysShowProgramBar into the main state. */
internal class StatusFlowJob(private val ownerViewModel: MainViewModel) {
    suspend operator fun invoke() {
        ownerViewModel.userPreferences.alwaysShowProgramBar
            .asStateFlow()
            .collect { value ->
                ownerViewModel._uiState.update { current ->
                    current.copy(alwaysShowProgramBar = value)
                }
            }
    }
}
