/*
 * Turns a text into a black-and-white QR code bitmap. ZXing encodes the text into a bit matrix of
 * exactly the requested size. Each set bit becomes a black pixel and each clear bit a white one in
 * an ARGB_8888 bitmap. Any encoding failure is printed and returns null instead of throwing.
 */
package cn.zaltador.main.common.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码生成
 */
object QRCodeUtil {
    /**
     * 生成黑白二维码图片
     * @return 内容为空或生成失败时为 null
     */
    @JvmStatic
    fun createQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            // MARGIN is counted in QR modules, so 1 keeps the blank border around the code to a
            // single module.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Pixels are stored row by row: with width 3, point (x=1, y=2) goes to index
                    // 2*3+1 = 7.
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
