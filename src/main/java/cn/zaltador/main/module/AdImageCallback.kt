/*
 * Handles a finished AQuery bitmap load by putting the bitmap into its ImageView, unless the load
 * produced nothing.
 */
package cn.zaltador.main.module

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.androidquery.callback.AjaxStatus
import com.androidquery.callback.BitmapAjaxCallback

class AdImageCallback : BitmapAjaxCallback() {
    override fun callback(
        url: String,
        iv: ImageView,
        bm: Bitmap?,
        status: AjaxStatus
    ) {
        // A null bitmap, or a view that is hidden or gone, leaves the ImageView unchanged.
        if (bm != null && iv.visibility == View.VISIBLE)
            iv.setImageBitmap(bm);
    }
}
