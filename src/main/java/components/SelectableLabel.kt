/*
 * Draws one full-width row of a selection list. A remembered focus flag is set by the focus
 * callback and read by the background, so the row tints itself while it holds focus and clears the
 * tint when focus leaves.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A row of a selection list: its label, marked when [selected], highlighted while it has the focus; OK picks it. */
@Composable
fun SelectableLabel(text: String, selected: Boolean, onClick: () -> Unit, focusRequester: FocusRequester?, color: Color) {
    // Starts false, so a row shows no tint until the focus system first reports it focused.
    val focused = remember { mutableStateOf(false) }
    // The label is prefixed with a check mark and a space when selected, or three spaces
    // otherwise. The focus requester is attached only when one is given. The focus observer sits
    // before the clickable, which makes the clickable the focus target it watches. The background
    // comes before the padding, so the 20%-alpha tint of the text colour fills the padded area
    // too.
    Text(
        (if (selected) "\u2713 " else "   ") + text,
        Modifier.fillMaxWidth().then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { focused.value = it.isFocused }.clickable(onClick = onClick)
            .background(if (focused.value) color.copy(alpha = 0.2f) else Color.Transparent).padding(horizontal = 12.dp, vertical = 8.dp),
        color,
        style = MaterialTheme.typography.bodyLarge,
    )
}
