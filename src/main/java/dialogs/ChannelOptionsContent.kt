package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.hero.KeyHandlerLambda
import app.ui.ChannelItem

/**
 * The channel options dialog: IptvUiHelpers' ChannelOptionsDialog, with the content of the compiled
 * app/iptv/ChannelActionsContent written as source. The favourite action closes the dialog; the
 * multiview one leaves that to its caller.
 */
@Composable
fun ChannelOptionsDialog(channel: ChannelItem, onToggleFavorite: () -> Unit, onOpenMultiview: () -> Unit, onDismiss: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Dialog(onDismissRequest = onDismiss) {
        ChannelOptionsContent(channel, onToggleFavorite, onDismiss, focusRequester, onOpenMultiview)
    }
}

@Composable
fun ChannelOptionsContent(
    channel: ChannelItem,
    onToggleFavorite: () -> Unit,
    onDismiss: () -> Unit,
    focusRequester: FocusRequester,
    onOpenMultiview: () -> Unit,
) {
    Column(
        Modifier.width(320.dp).clip(MaterialTheme.shapes.large).background(MaterialTheme.colorScheme.surface).padding(24.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.CenterHorizontally,
    ) {
        Text(channel.name, Modifier.padding(bottom = 8.dp), color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        FocusableMenuItem(
            if (channel.isFavorite) "Remove from Favorites" else "Add to Favorites",
            if (channel.isFavorite) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
            { onToggleFavorite(); onDismiss() },
            focusRequester,
        )
        FocusableMenuItem("Open in Multiview", Icons.Filled.Dashboard, onOpenMultiview, null)
    }
}

/** One action of the dialog: OK runs it; the focused one is tinted. */
@Composable
private fun FocusableMenuItem(label: String, icon: ImageVector, onClick: () -> Unit, focusRequester: FocusRequester?) {
    val focused = remember { mutableStateOf(false) }
    val keys = KeyHandlerLambda(onClick, remember { mutableStateOf(false) }, 1)
    Row(
        Modifier.fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .clip(MaterialTheme.shapes.small)
            .background(if (focused.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent)
            .onFocusChanged { focused.value = it.isFocused }
            .onKeyEvent { keys(it) as Boolean }
            .focusable()
            .padding(8.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = if (focused.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
        Text(label, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
    }
}
