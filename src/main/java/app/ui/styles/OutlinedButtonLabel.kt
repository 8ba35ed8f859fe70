/*
 * Draws the update button's content: an optional spinner followed by an 8 dp gap, then a single
 * status text.
 */
package app.ui.styles

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.util.LoadingSpinner

@Composable
fun OutlinedButtonLabel(
    showSpinner: Boolean,
    checking: Boolean,
    downloading: Boolean,
    hasUpdate: Boolean,
) {
    if (showSpinner) {
        LoadingSpinner()
        Spacer(Modifier.width(8.dp))
    }
    Text(
        text = when {
            // Branch order sets priority: checking beats downloading, which beats hasUpdate, so
            // checking and hasUpdate both true shows "Checking...".
            checking -> "Checking..."
            downloading -> "Downloading..."
            hasUpdate -> "Update Now"
            else -> "Check for Updates"
        },
        fontWeight = FontWeight.Medium,
    )
}
