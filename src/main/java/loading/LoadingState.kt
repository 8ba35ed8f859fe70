/*
 * Shows a full-screen loading placeholder: a progress indicator above a message in one column,
 * centred both ways and coloured from the current Material theme.
 */
package loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A spinner with its message, centred (IptvUiHelpers.kt needs it). */
@Composable
fun LoadingState(message: String) {
    // spacedBy with CenterVertically puts 16 dp between the two children and also centres the pair
    // vertically within the full height.
    Column(Modifier.fillMaxSize(), Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}
