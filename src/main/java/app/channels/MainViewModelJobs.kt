package app.channels

import android.content.Context

/**
 * The coroutines MainViewModel starts: the first three mirror the settings into the state; the
 * fourth has nothing to watch, so it returns at once.
 */
suspend fun initCoroutine(viewModel: MainViewModel) = CombinedStateJob(viewModel)()

suspend fun observeCoroutine(viewModel: MainViewModel) = NotifyFlowJob(viewModel)()

suspend fun observeHealthCoroutine(viewModel: MainViewModel) = StatusFlowJob(viewModel)()

suspend fun observeEpgCoroutine(viewModel: MainViewModel) {}

/** Reloads the paired playlist from [serverUrl] when a pairing code is stored and the source is paired. */
suspend fun playlistRefreshCoroutine(viewModel: MainViewModel, serverUrl: String) {
    val prefs = viewModel.application.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE)
    val type = prefs.getString("playlist_source_type", "paired") ?: "paired"
    if (serverUrl.isNotBlank() && type != "m3u" && type != "xtream" && !prefs.getString("tv_code", "").isNullOrEmpty()) {
        viewModel.loadPlaylist()
    }
}
