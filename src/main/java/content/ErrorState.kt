/*
 * Fills the screen with a centred error layout whose icon and headline are both picked from the
 * error kind. A null or unlisted kind falls back to a generic icon and text. Below them come the
 * message and a button row: retry always, plus a second button only for a pairing error with a
 * handler supplied.
 */
package content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import model.ErrorType

/**
 * An error screen, the source form of ComposeUtils' compiled ErrorMessage: the icon and headline of
 * its kind, the message, retry, and, when pairing is required and a handler is given, a button to
 * pair again (androidx/leanback/transition/IptvUiHelpers.kt needs it).
 */
@Composable
fun ErrorState(message: String, onRetry: () -> Unit, errorType: ErrorType? = null, onReauthenticate: (() -> Unit)? = null) {
    // The content is centred on both axes, with 12dp between the icon, headline, message and
    // buttons.
    Column(Modifier.fillMaxSize(), Arrangement.spacedBy(12.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        // `errorType` is nullable, so a null kind takes the `else` branch along with every kind
        // not listed.
        val icon = when (errorType) {
            ErrorType.AUTH_REQUIRED -> Icons.Filled.Link
            ErrorType.NETWORK -> Icons.Filled.WifiOff
            else -> Icons.Filled.ErrorOutline
        }
        // A 48dp icon tinted with the theme's error colour, with no content description.
        Icon(icon, null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.error)
        // Uses the same cases as the icon above, so a kind always gets a matching icon and
        // headline; for example, NETWORK gives WifiOff and "Can't reach the server".
        val headline = when (errorType) {
            ErrorType.AUTH_REQUIRED -> "Device not paired"
            ErrorType.NETWORK -> "Can't reach the server"
            else -> "Something went wrong"
        }
        Text(headline, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        // The message is centred so that a long, wrapped message stays aligned under the headline.
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Retry is shown for every kind, including null.
            Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
            // Both conditions are needed: a pairing error without a handler shows only retry, and
            // a handler passed with any other kind is ignored.
            if (errorType == ErrorType.AUTH_REQUIRED && onReauthenticate != null) {
                // The button is labelled from the open_settings string, but pressing it only calls
                // `onReauthenticate`.
                OutlinedButton(onClick = onReauthenticate) { Text(stringResource(R.string.open_settings)) }
            }
        }
    }
}
