/*
 * Sends each alwaysShowProgramBar value, the current one first, to a kind-1
 * ChannelStateCollector2, which copies it into the player _state.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow

/** Mirrors alwaysShowProgramBar into the player state. */
internal class FavoriteFlowJob(private val ownerViewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        ownerViewModel.userPreferencesRepository.alwaysShowProgramBar
            .asStateFlow()
            .collect(ChannelStateCollector2(ownerViewModel, 1))
    }
}
