/*
 * Suspends while passing each value of the view model's pairingRepository() to a
 * FocusEventCollector.
 */
package app.channels

import app.focus.FocusEventCollector

class CollectGuideEvents(
    private val viewModel: PlayerViewModel2
) {
    suspend fun run() {
        viewModel.pairingRepository().collect(FocusEventCollector(3, viewModel))
    }
}
