/*
 * Draws the pairing screen. PairingScreen reads one snapshot of the pairing state, shows the QR
 * code when a bitmap exists, and hands the PIN, status, countdown and retry flag to
 * PairingCodePanel. The panel is stateless. What it shows follows the values passed in, and retry
 * clicks go to the caller's onRetry.
 */
package app.ui.util

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.channels.PairingUiState
import com.galvatix.iptv.R

/**
 * The PIN panel of the pairing screen: title, the PIN in an accent-bordered box, the status line in
 * its colour, the countdown while it is shown and the retry button while it is offered.
 */
@Composable
fun PairingCodePanel(
    pin: String,
    statusMessage: String,
    statusColor: Color,
    countdownText: String,
    showCountdown: Boolean,
    showRetry: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    // The primary colour is read once and used both for the PIN text and, at 40% alpha, for the
    // box border, so both follow the theme together.
    val accent = MaterialTheme.colorScheme.primary
    val shape = MaterialTheme.shapes.medium
    Column(modifier, Arrangement.Top, horizontalAlignment) {
        Text(stringResource(R.string.pairing_title), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // border comes before background with the same shape, so the outline is drawn over the
            // filled area and the padding sits inside both.
            Box(
                Modifier.border(1.dp, accent.copy(alpha = 0.4f), shape)
                    .background(MaterialTheme.colorScheme.surfaceVariant, shape)
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(pin, color = accent, style = MaterialTheme.typography.displayMedium)
            }
            Spacer(Modifier.width(24.dp))
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                Text(statusMessage, color = statusColor, style = MaterialTheme.typography.bodyLarge)
                // The countdown and its spacer appear only while showCountdown is true.
                // countdownText is shown as given, so the caller does the formatting.
                if (showCountdown) {
                    Spacer(Modifier.height(4.dp))
                    Text(countdownText, color = Color.Gray, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        // When retry isn't offered, the button and its spacer are left out entirely rather than
        // disabled.
        if (showRetry) {
            Spacer(Modifier.height(12.dp))
            Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}

/**
 * The pairing screen of PinViewModel's state: the QR code of the pairing URL beside the PIN panel.
 */
@Composable
fun PairingScreen(state: State<PairingUiState>, onRetry: () -> Unit) {
    // Reading state.value here subscribes this composable, so each new PairingUiState recomposes
    // the whole screen.
    val ui = state.value
    Row(Modifier.fillMaxSize().padding(48.dp), Arrangement.Center, Alignment.CenterVertically) {
        val qr: Bitmap? = ui.qrCodeBitmap
        // Without a bitmap, the QR code and its 48 dp gap are skipped and the PIN panel sits alone
        // in the centred row. The pairing URL serves as the image's description.
        if (qr != null) {
            Image(qr.asImageBitmap(), ui.pairingUrl, Modifier.size(240.dp))
            Spacer(Modifier.width(48.dp))
        }
        PairingCodePanel(
            ui.pin, ui.statusMessage, ui.statusColor, ui.countdownText, ui.showCountdown, ui.showRetryButton, onRetry,
        )
    }
}
