/*
 * Shows the state of the channel list, collected from the view model's uiStateFlow. It cross-fades
 * over 250 ms between a spinner, an error with a retry button, an empty screen that names where
 * channels are added, and the channel grid. The target is a plain string that Crossfade compares,
 * so a state change that picks the same string does not fade.
 */
package app.iptv.ui2

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.channels.ChannelsViewModel
import app.components.ChannelGrid

/**
 * The channel list (source form of ChannelsStateContent): cross-fades between loading, error
 * (with retry), empty (where to add channels) and the channel grid.
 */
@Composable
fun ChannelsContent(viewModel: ChannelsViewModel) {
    // Each new emission recomposes this function and derives the target again below.
    val state by viewModel.uiStateFlow.collectAsState()
    // Loading and error apply only while the list is empty; any channels show the grid.
    val target = if (state.isLoading && state.channels.isEmpty()) {
        "loading"
    } else if (state.error != null && state.channels.isEmpty()) {
        "error"
    } else if (!state.channels.isEmpty()) {
        "content"
    } else {
        "empty"
    }
    // For example, a reload over 5 stored channels keeps showing the grid, and the spinner shows
    // only while loading with no channels.
    Crossfade(target, animationSpec = tween(250), label = "channelsState") { results ->
        when (results) {
            "loading" -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            "error" -> Column(Modifier.fillMaxSize(), Arrangement.spacedBy(12.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
                // The fading-out error screen reads the current state, whose error may already be
                // null, so the fallback keeps the text from failing.
                Text(state.error ?: "", color = MaterialTheme.colorScheme.error)
                // After Retry calls reload, the spinner shows only if the list is still empty and
                // isLoading becomes true.
                Button({ viewModel.reload() }) { Text("Retry") }
            }
            "empty" -> {
                val serverUrl = LocalContext.current.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).getString("server_url", "https://iptv.example/")
                val channelsUrl = (serverUrl ?: "https://iptv.example/").trim().trimEnd('/') + "/user/channels"
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(channelsUrl, color = MaterialTheme.colorScheme.onBackground)
                }
            }
            else -> ChannelGrid(state.channels)
        }
    }
}
