/*
 * Renders one of three small labels chosen by caseId, each reading the shared state as the type
 * that case expects. Case 0 shows the M3U source label, tinted primary and struck through while
 * the state holds true. Case 1 shows a warning status message below an 8 dp gap, but only while
 * the state holds a non-null string. Any other case shows a resource string, colored error when
 * the state is true and primary otherwise. The caller must pair each caseId with a state of the
 * matching type, or the cast throws.
 */
package app.iptv.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import model.MessageType
import widgets.StatusMessage

class ButtonLabelLambda(val state: MutableState<*>, val caseId: Int) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(receiver: Any?) {
        when (caseId) {
            0 -> {
                val text = stringResource(R.string.settings_playlist_source_m3u)
                val style = MaterialTheme.typography.titleMedium
                // Reading state.value subscribes this label to the state, so flipping the Boolean
                // recomposes it with the new color and strike-through.
                val color = if (state.value as Boolean) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                Text(
                    text,
                    color = color,
                    fontWeight = FontWeight.Medium,
                    textDecoration = if (state.value as Boolean) TextDecoration.LineThrough else null,
                    style = style
                )
            }
            1 -> {
                val message = state.value as String?
                if (message != null) {
                    Column {
                        Spacer(Modifier.height(8.dp))
                        StatusMessage(message, MessageType.WARNING, fontWeight = FontWeight.Medium)
                    }
                }
            }
            else -> {
                val text = stringResource(2131886123)
                val color = if (state.value as Boolean) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                Text(text, color = color, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
