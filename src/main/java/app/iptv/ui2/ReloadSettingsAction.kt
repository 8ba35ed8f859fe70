/*
 * Runs one settings action chosen by caseId and returns its result as Any?. Cases 0 and 2 return
 * whatever saveServerUrl returns. Cases 1 and 3 launch ReloadCoroutine in the view model's scope
 * and return Unit at once, without waiting for the reload to finish. Any other case reads the
 * stored preferences back into uiState.
 */
package app.iptv.ui2

import app.prefs.ServerPrefs as Z_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewmodel.ReloadCoroutine
import app.channels.MainViewModel as SettingsViewModel

class ReloadSettingsAction(val viewModel: SettingsViewModel, val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> return viewModel.saveServerUrl()
            1 -> {
                viewModel.viewModelScope.launch(block = ReloadCoroutine(viewModel, null))
                return Unit
            }
            2 -> return viewModel.saveServerUrl()
            3 -> {
                viewModel.viewModelScope.launch(block = ReloadCoroutine(viewModel, null))
                return Unit
            }
            else -> {
                val context = viewModel.application.applicationContext
                // The pairing code is read once, outside the update lambda, so every retry of that
                // lambda sees the same value. A missing or null entry becomes an empty string.
                val tvCode = context.getSharedPreferences("UmaIptvSettings", 0).getString("tv_code", "") ?: ""

                // Re-reads the stored settings into the UI state.
                viewModel.uiState.update { current ->
                    val storedValue = Z_2.getServerUrl(context)
                    // Paired requires a non-empty code and demo mode off; for example, code "ABC"
                    // with demo mode on gives false.
                    val isPaired = tvCode.length > 0 && !Z_2.isDemoMode(context)
                    val isDemo = Z_2.isDemoMode(context)
                    // Falls back to "paired" when no source type has been stored yet.
                    val sourceType = context.getSharedPreferences("UmaIptvSettings", 0)
                        .getString("playlist_source_type", "paired") ?: "paired"
                    val m3uUrl = context.getSharedPreferences("UmaIptvSettings", 0)
                        .getString("m3u_url", "") ?: ""

                    // copy replaces only these seven fields and keeps every other part of the
                    // current UI state.
                    current.copy(
                        serverUrl = storedValue,
                        pairingCode = tvCode,
                        isPaired = isPaired,
                        isDemoMode = isDemo,
                        sourceType = sourceType,
                        m3uUrl = m3uUrl,
                        xtreamHost = Z_2.getXtreamHost(context)
                    )
                }
                return Unit
            }
        }
    }
}
