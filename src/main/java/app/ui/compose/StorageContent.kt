/*
 * Shows the storage figure the caller has formatted, next to an outlined button. A press calls
 * onClear directly, with no confirmation step.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvatix.iptv.R

/** The storage in use, with a button that clears it (app/ui/styles/SettingsContent.kt needs it). */
@Composable
fun StorageContent(storage: String, onClear: () -> Unit, modifier: Modifier) {
    // The row's children are centred vertically so the text lines up with the taller button, with
    // a 12 dp gap between them.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(storage, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        OutlinedButton(onClick = onClear) { Text(stringResource(R.string.clear)) }
    }
}
