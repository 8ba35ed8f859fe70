/*
 * Shows the settings version section: a title, the version string, an update notice when one
 * exists, and exactly one action picked from the download, install and check states. The caller
 * owns every flag and callback. The panel only reads them and forwards clicks.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvatix.iptv.R

/**
 * The app's version with the update check, the newer version when there is one and its download
 * (app/ui/styles/SettingsContent.kt needs it; its title is the one of ComposeScreensKt.appVersionSection).
 */
@Composable
fun AboutPanel(
    appVersion: String,
    isCheckingForUpdate: Boolean,
    isDownloadingUpdate: Boolean,
    isUpdateAvailable: Boolean,
    updateVersion: String?,
    updateProgress: Float,
    onCheckForUpdates: () -> Unit,
    onInstallUpdate: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(2131886408), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(appVersion, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
        // The notice and the version name stay visible even while the update downloads. A null
        // version name only drops its own line.
        if (isUpdateAvailable) {
            Text(stringResource(R.string.update_available_title), color = MaterialTheme.colorScheme.primary)
            updateVersion?.let { Text(it, color = MaterialTheme.colorScheme.onSurface) }
        }
        when {
            // Branch order sets priority: downloading beats available, and available beats idle.
            // So with isDownloadingUpdate and isUpdateAvailable both true, the progress bar shows
            // instead of the install button.
            isDownloadingUpdate -> {
                Text(stringResource(R.string.update_downloading), color = MaterialTheme.colorScheme.onSurface)
                // updateProgress is passed straight through as the bar's fraction, which the
                // indicator reads on a 0 to 1 scale.
                LinearProgressIndicator(progress = { updateProgress })
            }
            isUpdateAvailable -> Button(onClick = onInstallUpdate) { Text(stringResource(R.string.update_now)) }
            else -> Button(onClick = onCheckForUpdates, enabled = !isCheckingForUpdate) {
                // While a check runs, the button is disabled and its label shows the checking
                // text, so presses are ignored until the caller clears the flag.
                Text(stringResource(if (isCheckingForUpdate) R.string.update_checking else R.string.update_check))
            }
        }
    }
}
