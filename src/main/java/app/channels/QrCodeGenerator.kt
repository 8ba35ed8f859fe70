/*
 * Encodes a fixed string into a 512 by 512 QR matrix, paints it pixel by pixel into a bitmap and
 * stores that bitmap in UI state.
 */
package app.channels

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.flow.update

class QrCodeGenerator(private val viewModel: ChannelViewModelBase) {
    suspend fun run() {
        try {
            val size = 512
            val matrix = QRCodeWriter().encode("https://iptv.example/", BarcodeFormat.QR_CODE, size, size)
            // RGB_565 is enough because only black and white are drawn.
            val bmp = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) bmp.setPixel(x, y, if (matrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            viewModel.uiState.update { it.copy(qrBitmap = bmp) }
        } catch (e: WriterException) { }
    }
}
