package app.gesture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.channels.model.SettingsState

/** What a dismissable panel calls to close (StatusComposables needs it). */
typealias OnDismissRequest = () -> Unit

/** The TV's loading panel: the spinner and, when it can be dismissed, a close button (StatusComposables needs it). */
@Composable
fun settingsSection(onDismiss: OnDismissRequest?) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        if (onDismiss != null) StatusComposables.labeledButton(Icons.Filled.Close, null, onDismiss)
    }
}

/** The touch screen's loading group at the centre: the spinner over the connection's status (StatusComposables needs it). */
@Composable
fun CenteredControlGroup(onDismiss: OnDismissRequest?, uiState: SettingsState) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        uiState.status?.let { Text(it, color = MaterialTheme.colorScheme.onSurface) }
    }
}

/** The touch screen's bottom row while loading: the close button, when the panel can be dismissed (StatusComposables needs it). */
@Composable
fun rowLabeledIconButton(onDismiss: OnDismissRequest?, uiState: SettingsState, state: GestureState) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        if (onDismiss != null) StatusComposables.labeledButton(Icons.Filled.Close, null, onDismiss)
    }
}
