/*
 * Encodes a pairing URL that carries the PIN as a 1024 by 1024 QR code, draws it into a bitmap and
 * stores it in PinViewModel's qrCodeBitmap. If encoding throws WriterException, the state is left
 * unchanged.
 */
package app.channels

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

suspend fun PinViewModel.pairingQrCode(serverUrl: String, pin: String): Unit = coroutineScope {
    try {
        // For example, serverUrl "S" and pin "1234" give "S/pair?pin=1234".
        val finalUrl = "$serverUrl/pair?pin=$pin"
        val bitMatrix = QRCodeWriter().encode(
            finalUrl,
            BarcodeFormat.QR_CODE,
            1024,
            1024
        )
        val w = bitMatrix.width
        val h = bitMatrix.height
        // Each pixel is set to black for a set module and white otherwise. At 1024 by 1024 this
        // loop makes about a million setPixel calls, all on the calling coroutine's dispatcher.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        for (x in 0 until w) {
            for (y in 0 until h) {
                bmp.setPixel(x, y, if (bitMatrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            }
        }
        _uiState.update { it.copy(qrCodeBitmap = bmp) }
    } catch (e: WriterException) {
        // The QR code stays unset when encoding fails
    }
}
