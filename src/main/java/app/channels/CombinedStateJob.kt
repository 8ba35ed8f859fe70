/*
 * Mirrors five settings into the main view model's _uiState: back-exit protection, the three
 * player key actions and the default sleep timer. All five fields are rewritten in one update
 * whenever any one setting changes.
 */
package app.channels

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/** Combines the exit, player key and sleep timer settings and mirrors them into the main state. */
internal class CombinedStateJob(private val ownerViewModel: MainViewModel) {
    suspend operator fun invoke() {
        val prefs = ownerViewModel.userPreferences
        // No update happens until each of the five flows has produced a value. The collect drives
        // the transform and suspends until it is cancelled.
        combine(
            prefs.backExitProtection.asStateFlow(),
            prefs.playerKeyUpDown.asStateFlow(),
            prefs.playerKeyLeftRight.asStateFlow(),
            prefs.playerLongOk.asStateFlow(),
            prefs.sleepTimerDefaultMinutes.asStateFlow()
        ) { backExitProtection, keyUpDown, keyLeftRight, longOk, sleepTimerMinutes ->
            ownerViewModel._uiState.update { current ->
                current.copy(
                    backExitProtection = backExitProtection,
                    playerKeyUpDown = keyUpDown,
                    playerKeyLeftRight = keyLeftRight,
                    playerLongOk = longOk,
                    sleepTimerDefaultMinutes = sleepTimerMinutes
                )
            }
        }.collect { }
    }
}
