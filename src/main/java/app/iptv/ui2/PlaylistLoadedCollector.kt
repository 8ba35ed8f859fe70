package app.iptv.ui2

import app.channels.FocusState
import androidx.compose.runtime.MutableState

/** Calls [onPlaylistLoaded] when the current status message reads "Playlist loaded". */
class PlaylistLoadedCollector(
    private val onPlaylistLoaded: () -> Unit,
    private val state: MutableState<FocusState>,
) {
    fun check() {
        // The match is exact and case-sensitive, so any other status text does nothing.
        if (state.value.statusMessage == "Playlist loaded") onPlaylistLoaded()
    }
}
