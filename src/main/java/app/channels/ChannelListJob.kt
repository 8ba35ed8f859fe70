/*
 * Feeds each sleepTimerDefaultMinutes value, the current one first, to a kind-0
 * ChannelStateCollector2, which writes it into savedTimeout.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow

/** Copies sleepTimerDefaultMinutes changes into [PlayerViewModel.savedTimeout]. */
internal class ChannelListJob(private val ownerViewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        // The StateFlow never completes, so invoke suspends until its coroutine is cancelled.
        ownerViewModel.userPreferencesRepository.sleepTimerDefaultMinutes
            .asStateFlow()
            .collect(ChannelStateCollector2(ownerViewModel, 0))
    }
}
