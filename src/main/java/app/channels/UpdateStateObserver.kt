/*
 * Feeds the player's state flow into PlayerStateCollector mode 2; returns only when cancelled.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow

class UpdateStateObserver(
    private val viewModel: PlayerViewModel
) {
    suspend fun run() {
        viewModel.player.stateFlow.asStateFlow().collect(PlayerStateCollector(viewModel, 2))
    }
}
