/*
 * Draws one stream as a clickable row on a surface. The caller passes in focus, autoplay and
 * playback state, and the row only shows them. A click or long click goes straight to the callback
 * the caller supplied, and the row keeps no state of its own.
 */
package app.iptv.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.iptv.player.PlaybackState
import domain.model.ChannelEntry

/**
 * A stream's row: its number and name, in the primary container colour while focused; while it autoplays, a spinner
 * as it buffers and the play icon as it plays. A click opens it, a long click its options (TvStreamItem needs it).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelItem(
    stream: ChannelEntry,
    isFocused: Boolean,
    isAutoplaying: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    playbackState: PlaybackState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended rather than replaced, so whatever it carries still applies
    // around the click handling.
    Surface(
        modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        color = if (isFocused) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Row(Modifier.padding(12.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
            // A stream without a number shows no number text, and its name then starts the row.
            stream.number?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
            // Weight 1 gives the name the leftover width, which keeps the indicators at the right
            // end; a long name is cut off with an ellipsis.
            Text(stream.name, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Both indicators need autoplay, and their two states exclude each other, so at most
            // one shows; IDLE shows neither.
            if (isAutoplaying && playbackState == PlaybackState.BUFFERING) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            if (isAutoplaying && playbackState == PlaybackState.PLAYING) Icon(Icons.Filled.PlayArrow, null, Modifier.size(16.dp))
        }
    }
}
