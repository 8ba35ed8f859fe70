/*
 * Encodes serverUrl followed by "/pair" as a 512 by 512 QR code and draws it into a bitmap, black
 * for set modules and white otherwise. Any exception during encoding or drawing yields null
 * instead of a bitmap.
 */
package app.channels

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.coroutineScope

suspend fun fallbackQrBitmap(serverUrl: String): Bitmap? = coroutineScope {
    try {
        val url = "$serverUrl/pair"
        val bitMatrix = QRCodeWriter().encode(
            url,
            BarcodeFormat.QR_CODE,
            512,
            512
        )
        // The size comes from the matrix, which QRCodeWriter scales to the requested 512 by 512.
        val w = bitMatrix.width
        val h = bitMatrix.height
        // RGB_565 has no alpha channel, which a pure black and white image does not need, and it
        // uses half the memory of ARGB_8888.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        for (x in 0 until w) {
            for (y in 0 until h) {
                bmp.setPixel(x, y, if (bitMatrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            }
        }
        bmp
    } catch (_: Exception) { null }
}
