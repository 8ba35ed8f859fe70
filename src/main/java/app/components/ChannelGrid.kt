/*
 * Lays out streams in a lazy, scrolling grid that composes only the cards in view, each a rounded
 * surface holding the stream's name.
 */
package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.LegacyStream

/** The channel grid of the channel list (ChannelsStateContent's "content" state): one card per channel, keyed by id. */
@Composable
fun ChannelGrid(channels: List<LegacyStream>, modifier: Modifier = Modifier) {
    // Columns are at least 180 dp wide: a 1,000 dp wide grid leaves 952 dp inside the 24 dp
    // padding, enough for five columns with four 12 dp gaps (948 dp) but not six.
    LazyVerticalGrid(GridCells.Adaptive(180.dp), modifier.fillMaxSize(), contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Ids must be unique within the list, because the lazy grid rejects a repeated key.
        items(channels, key = { it.id }) { channel ->
            Surface(color = MaterialTheme.colorScheme.surfaceVariant, shape = MaterialTheme.shapes.medium) {
                // Long names are cut to a single line.
                Text(channel.name, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
            }
        }
    }
}
