package app.iptv.widgets

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

/** An action button; its callers give it no label. */
@Composable
fun ActionButton(onAction: () -> Unit, enabled: Boolean) {
    Button(onClick = onAction, enabled = enabled) {}
}
