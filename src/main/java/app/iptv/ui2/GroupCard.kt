package app.iptv.ui2

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hero.KeyHandlerLambda
import app.util.focusableItem
import coil.compose.AsyncImage

/** A group's card (QuantityItemContent): its image, its name and, when [showCount], [countText]; OK opens it. */
@Composable
fun GroupCard(name: String, count: Int, image: String?, showCount: Boolean, onClick: () -> Unit, modifier: Modifier, countText: String, nameModifier: Modifier = Modifier) {
    val focused = remember { mutableStateOf(false) }
    val keys = KeyHandlerLambda(onClick, remember { mutableStateOf(false) }, 1)
    val shape = MaterialTheme.shapes.medium
    Surface(
        modifier.focusableItem(focused.value, shape, 1.05f).onFocusChanged { focused.value = it.isFocused }
            .onKeyEvent { keys(it) as Boolean }.focusable(),
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(Modifier.padding(12.dp), Arrangement.SpaceBetween) {
            if (image != null) AsyncImage(image, null, Modifier.height(32.dp))
            Text(name, nameModifier, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (showCount) Text(countText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
