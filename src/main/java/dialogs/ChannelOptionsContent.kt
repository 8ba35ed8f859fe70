/*
 * Lays out a fixed-width rounded card with the channel name over two menu entries. The favourite
 * entry's label and icon follow `channel.isFavorite`. It also receives the caller's focus
 * requester, so the caller can move focus onto it. The multiview entry gets no requester, and its
 * callback is passed through as given.
 */
package dialogs

import androidx.leanback.transition.FocusableMenuItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.ChannelItem

/** The content of the channel options dialog (IptvUiHelpers' ChannelOptionsDialog), the compiled app/iptv/ChannelActionsContent as source: the favourite action closes the dialog, the multiview one leaves that to its caller. */
@Composable
fun ChannelOptionsContent(
    channel: ChannelItem,
    onToggleFavorite: () -> Unit,
    onDismiss: () -> Unit,
    focusRequester: FocusRequester,
    onOpenMultiview: () -> Unit,
) {
    // Clip comes before background, so the surface colour follows the large shape's corners. The
    // 24dp padding comes last, which keeps the content inside that surface. Items are centred with
    // 8dp between them.
    Column(
        Modifier.width(320.dp).clip(MaterialTheme.shapes.large).background(MaterialTheme.colorScheme.surface).padding(24.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.CenterHorizontally,
    ) {
        // The name is kept to one line and ellipsized. The extra 8dp bottom padding adds to the
        // column's spacing, for 16dp above the first entry.
        Text(channel.name, Modifier.padding(bottom = 8.dp), color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        // The toggle runs before the dismiss, so the change is requested while the dialog's caller
        // is still showing it. Reversing them would close the dialog first.
        FocusableMenuItem(
            if (channel.isFavorite) "Remove from Favorites" else "Add to Favorites",
            if (channel.isFavorite) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
            { onToggleFavorite(); onDismiss() },
            focusRequester,
        )
        // Given no focus requester, this entry is reached by moving focus from the favourite
        // entry, not by the caller focusing it directly.
        FocusableMenuItem("Open in Multiview", Icons.Filled.Dashboard, onOpenMultiview, null)
    }
}
