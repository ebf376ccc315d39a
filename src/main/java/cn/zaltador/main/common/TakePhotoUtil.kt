/*
 * Gets one image from the camera or the gallery through startActivityForResult and trims it to an
 * optional aspect ratio and width. It then writes the result as a JPEG in the cache directory.
 * Call setRatioAndWidth before starting if cropping or shrinking is wanted. The host activity must
 * forward its onActivityResult here, where the bitmap is centre-cropped, then scaled, then saved,
 * and only then handed to the listener.
 */
package cn.zaltador.main.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream

/**
 * 拍照或从相册选择图片：按设定的宽高比居中裁剪、按最大宽度缩小后保存为 JPEG，
 * 在 onActivityResult 中把图片和文件路径交给 OnGetPhotoListener
 */
class TakePhotoUtil(private val activity: Activity) {
    companion object {
        /**
         * Results with any other request code return from onActivityResult without touching the
         * listener.
         */
        const val REQUEST_TAKE_PHOTO = 0x3101
        const val REQUEST_CHOOSE_PHOTO = 0x3102
    }

    /**
     * A ratio of 0 means no crop. maxWidth starts at Int.MAX_VALUE, so nothing is scaled until
     * setRatioAndWidth lowers it.
     */
    private var ratioX = 0
    private var ratioY = 0
    private var maxWidth = Int.MAX_VALUE

    interface OnGetPhotoListener {
        fun onPhotoReturn(bitmap: Bitmap?, path: String)
    }

    /**
     * 设置裁剪的宽高比和最大宽度（px）
     */
    fun setRatioAndWidth(ratioX: Int, ratioY: Int, maxWidth: Int) {
        this.ratioX = ratioX
        this.ratioY = ratioY
        this.maxWidth = maxWidth
    }

    /**
     * 选择拍照或相册
     */
    fun showChooseDialog() {
        AlertDialog.Builder(activity)
            .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                if (which == 0) {
                    activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO)
                } else {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    activity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: OnGetPhotoListener) {
        // A cancelled result, or one without data, returns without calling the listener.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val source: Bitmap? = when (requestCode) {
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail bitmap in
            // the "data" extra.
            REQUEST_TAKE_PHOTO -> data.extras?.get("data") as? Bitmap
            // The picked image is decoded from its content URI, and use closes the stream. A null
            // URI, stream or decode leaves source null, and nothing happens.
            REQUEST_CHOOSE_PHOTO -> data.data?.let { uri ->
                activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            else -> return
        }
        if (source == null) return
        val bitmap = scale(crop(source))
        // Each result gets a new timestamped file in the cache directory. Nothing here removes
        // older files, while CacheUtils.clearAllCache empties that directory.
        val file = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        // JPEG quality is 90. The saved file and the bitmap given to the listener are the same
        // cropped and scaled image.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        listener.onPhotoReturn(bitmap, file.path)
    }

    /**
     * 按宽高比居中裁剪，没有设置比例时不裁剪
     */
    private fun crop(src: Bitmap): Bitmap {
        if (ratioX <= 0 || ratioY <= 0) return src
        var w = src.width
        // Full width is tried first. A 1000x1000 image at 16:9 gives h 562 after integer division,
        // which fits. For 1000x400, 562 is too tall, so h becomes 400 and w becomes 711, and the
        // crop starts at x 144.
        var h = w * ratioY / ratioX
        if (h > src.height) {
            h = src.height
            w = h * ratioX / ratioY
        }
        return Bitmap.createBitmap(src, (src.width - w) / 2, (src.height - h) / 2, w, h)
    }

    private fun scale(src: Bitmap): Bitmap {
        if (src.width <= maxWidth) return src
        // The aspect ratio is kept, computed in Long so the product cannot overflow an int. For
        // example, 4000x3000 with maxWidth 1080 gives a height of 3000*1080/4000 = 810.
        val h = (src.height.toLong() * maxWidth / src.width).toInt()
        return Bitmap.createScaledBitmap(src, maxWidth, h, true)
    }

    // 旧版本分开调用的拍照与从相册选择
    fun cameraCropImageUri() = activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO)

    /**
     * These use the same request codes as the dialog's two items, so their results go through
     * onActivityResult in the same way.
     */
    fun selectPhotos() = activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CHOOSE_PHOTO)
}
