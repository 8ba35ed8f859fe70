/*
 * Immutable snapshot of the pairing screen: the PIN, status text and colour, countdown text, flags
 * for loading, retry, countdown, TV device and pairing, the QR bitmap, and the server and pairing
 * URLs.
 */
package app.channels

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color

data class PairingUiState(
    val pin: String,
    val statusMessage: String,
    val statusColor: Color,
    val countdownText: String,
    val isLoading: Boolean,
    val showRetryButton: Boolean,
    val showCountdown: Boolean,
    val qrCodeBitmap: Bitmap?,
    val serverUrl: String,
    val pairingUrl: String,
    val isTvDevice: Boolean,
    val isPaired: Boolean
)
