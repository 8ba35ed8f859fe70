/*
 * Provides the empty-screen placeholder and the sleep timer icon; EmptyState stacks a message and
 * an optional retry button in a full-size column, centred both ways with 16 dp between them.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** A screen with nothing to show: its message and, given [onRetry], a retry button (androidx/leanback/transition/IptvUiHelpers.kt needs it). */
@Composable
fun EmptyState(message: String, onRetry: (() -> Unit)? = null) {
    Column(Modifier.fillMaxSize(), Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
        // With onRetry null, the default, only the message shows; otherwise the button's click
        // calls onRetry directly.
        if (onRetry != null) {
            OutlinedButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}

/** The sleep timer button's icon (androidx/leanback/transition/IptvUiHelpers.kt needs it). */
fun getSleepIcon(): ImageVector = Icons.Filled.Bedtime
