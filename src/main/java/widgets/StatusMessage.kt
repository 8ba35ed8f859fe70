package widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import model.MessageType

/**
 * One line of status text in the colour of its tone (source form of the compiled
 * `ComposeScreensKt.statusText`); the theme has no success or warning colour, so those are primary and error.
 */
@Composable
fun StatusMessage(
    text: String,
    type: MessageType,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodySmall,
    fontWeight: FontWeight? = null,
) {
    val color = when (type) {
        MessageType.SUCCESS -> MaterialTheme.colorScheme.primary
        MessageType.WARNING -> MaterialTheme.colorScheme.error
        MessageType.NEUTRAL -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    Text(text, modifier, color, fontWeight = fontWeight, style = style)
}
