package app.iptv.ui2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.focus.FocusAction
import app.theme.Easings

/** Button that grows by 5% while focused and runs [action] when it gains focus (ScreenContentLambda.kt needs it). */
@Composable
fun AnimatedActionButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, action: FocusAction, content: @Composable () -> Unit) {
    val isFocused = remember { mutableStateOf(false) }
    val scale by animateFloatAsState(if (isFocused.value) 1.05f else 1.0f, tween(250, easing = Easings.standard), label = "btnScale")
    Button(
        onClick,
        modifier.graphicsLayer { scaleX = scale; scaleY = scale }.onFocusChanged {
            if (it.isFocused && !isFocused.value) action()
            isFocused.value = it.isFocused
        },
        enabled = enabled,
    ) { content() }
}

/** A settings row: title and subtitle, the count when above zero, and the value; dimmed when disabled (ScreenContentLambda.kt needs it). */
@Composable
fun SettingsItem(title: String, count: Int, subtitle: String, value: String, enabled: Boolean, modifier: Modifier) {
    Row(modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.38f).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (count > 0) Text("$count", Modifier.padding(horizontal = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/** [title] over one radio row per option; picking one calls [onSelect] (ScreenContentLambda.kt needs it). */
@Composable
fun SelectionList(title: String, options: List<String>, selected: String, onSelect: (String) -> Unit, enabled: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        for (option in options) {
            Row(
                Modifier.fillMaxWidth().selectable(option == selected, enabled = enabled, role = Role.RadioButton) { onSelect(option) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(option == selected, onClick = null, enabled = enabled)
                Text(option, Modifier.padding(start = 8.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
