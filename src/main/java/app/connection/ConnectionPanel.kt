/*
 * Shows the stored server address above a row of icon buttons, and which buttons appear depends on
 * whether the device is paired. It keeps no state of its own, so every press only calls back to
 * the caller.
 */
package app.connection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.channels.FocusState

/** The server the app is joined to, with sign-in, or rescan and sign-out once paired (app/ui/styles/SettingsContent.kt needs it). */
@Composable
fun ConnectionPanel(
    uiState: FocusState,
    onSignIn: () -> Unit,
    onRescan: () -> Unit,
    onSignOut: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        // The address is shown exactly as stored, with no placeholder when it is empty.
        Text(uiState.serverUrl, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
        Row {
            // When paired, refresh and sign-out show; when unpaired, only sign-in shows.
            // Recomposition swaps them when the flag flips.
            if (uiState.isPaired) {
                IconButton(onClick = onRescan) { Icon(Icons.Filled.Refresh, contentDescription = null) }
                IconButton(onClick = onSignOut) { Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null) }
            } else {
                IconButton(onClick = onSignIn) { Icon(Icons.AutoMirrored.Filled.Login, contentDescription = null) }
            }
        }
    }
}
