package app.hero

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ChannelItem
import coil.compose.AsyncImage

/** The channel's logo, filling its card; nothing when the channel has none. */
@Composable
fun ChannelLogo(item: ChannelItem) {
    item.logoUrl?.let { AsyncImage(it, null, Modifier.fillMaxSize()) }
}

/** The channel's group in the [accent] colour of that group. */
@Composable
fun ChannelBadge(item: ChannelItem, accent: Color) {
    Text(item.group, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), accent, maxLines = 1, style = MaterialTheme.typography.labelSmall)
}
