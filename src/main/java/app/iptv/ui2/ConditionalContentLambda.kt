/*
 * Chooses which button shows the action: mode 0 draws the indexed button with index, and any other
 * mode draws the plain button.
 */
package app.iptv.ui2

import androidx.compose.runtime.Composable
import app.iptv.components.IndexedActionButton
import app.iptv.widgets.ActionButton

@Composable
internal fun ConditionalContent(
    mode: Int,
    enabled: Boolean,
    onAction: () -> Unit,
    index: Int,
) {
    when (mode) {
        0 -> IndexedActionButton(index, onAction, enabled)
        else -> ActionButton(onAction, enabled)
    }
}
