package app.iptv.components

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** An action button labelled with its index. */
@Composable
fun IndexedActionButton(index: Int, onAction: () -> Unit, enabled: Boolean) {
    Button(onClick = onAction, enabled = enabled) { Text("$index") }
}
