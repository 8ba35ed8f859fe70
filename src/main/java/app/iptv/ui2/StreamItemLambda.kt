/*
 * Wraps the components ChannelItem for TV lists, passing each argument straight through and
 * renaming currentPlayState to playbackState, with no state or logic of its own.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.iptv.components.ChannelItem
import domain.model.ChannelEntry
import app.iptv.player.PlaybackState

@Composable
fun TvStreamItem(
    stream: ChannelEntry,
    isFocused: Boolean,
    isAutoplaying: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    currentPlayState: PlaybackState,
    modifier: Modifier = Modifier,
) {
    ChannelItem(
        stream = stream,
        isFocused = isFocused,
        isAutoplaying = isAutoplaying,
        onClick = onClick,
        onLongClick = onLongClick,
        playbackState = currentPlayState,
        modifier = modifier,
    )
}
