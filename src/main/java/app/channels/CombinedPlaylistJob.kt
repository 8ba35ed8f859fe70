/*
 * Keeps the player state's three key-action fields in step with the playerKeyUpDown,
 * playerKeyLeftRight and playerLongOk settings. All three fields are rewritten together whenever
 * any one of the settings changes.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/** Combines the player key settings and mirrors them into the player state. */
internal class CombinedPlaylistJob(private val ownerViewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        val prefs = ownerViewModel.userPreferencesRepository
        // Nothing is written until all three flows have a value. The empty collect only drives the
        // transform and never completes.
        combine(
            prefs.playerKeyUpDown.asStateFlow(),
            prefs.playerKeyLeftRight.asStateFlow(),
            prefs.playerLongOk.asStateFlow()
        ) { upDown, leftRight, longOk ->
            ownerViewModel._state.update { current ->
                current.copy(
                    verticalKeyAction = upDown,
                    horizontalKeyAction = leftRight,
                    longPressAction = longOk
                )
            }
        }.collect { }
    }
}
