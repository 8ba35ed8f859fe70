package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A spinner beside the connection's status text, when there is one (AnimatedControlsLambda needs it); [index] is the caller's slot. */
@Composable
fun connectingStatus(status: String?, index: Int, modifier: Modifier?) {
    Row(modifier ?: Modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        CircularProgressIndicator(Modifier.size(16.dp), MaterialTheme.colorScheme.primary, strokeWidth = 2.dp)
        if (status != null) Text(status, color = MaterialTheme.colorScheme.onSurface)
    }
}
