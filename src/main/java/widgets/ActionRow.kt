/*
 * Draws one list row whose text takes the remaining width and whose trailing icon button fires its
 * own action. The modifier chain puts key handling first, then click handling, then padding, so
 * the padded area is part of the clickable surface.
 */
package widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import viewmodel.ItemConfig

/**
 * A row of [text] in the packed colour [color], at most [maxLines] lines: click and long press run their actions,
 * the trailing button the secondary one, the back key [onNavigate] (app/iptv/ui2/InputFieldLambda.kt needs it).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionRow(text: String, onNavigate: () -> Any?, modifier: Modifier, color: Long, maxLines: Int, onClick: () -> Unit, onLongClick: () -> Unit, onSecondaryAction: () -> Unit, config: ItemConfig) {
    // The back key is handled only on KeyUp and then consumed; its KeyDown and every other key
    // return false and pass on. onNavigate's return value is ignored.
    Row(
        modifier
            .onPreviewKeyEvent { if (it.key == Key.Back && it.type == KeyEventType.KeyUp) { onNavigate(); true } else false }
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The packed colour is converted to ULong for Color's raw-value constructor, keeping its
        // bits as they are; a maxLines of 0 or -3 becomes 1, so the text always gets at least one
        // line.
        Text(text, Modifier.weight(1f), color = Color(color.toULong()), maxLines = maxLines.coerceAtLeast(1), style = MaterialTheme.typography.bodyLarge)
        IconButton(onClick = onSecondaryAction) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
    }
}
