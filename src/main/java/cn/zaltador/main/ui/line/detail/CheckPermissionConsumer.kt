/*
 * Completes a share once storage permission is answered. Type 1 shares realtime bus info through
 * the view model. Other types need the bitmap and either send it to QQ or save it. A denial goes
 * to askPermanentlyDeniedPermission.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.ui.ImageShareDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import io.reactivex.functions.Consumer

internal class CheckPermissionConsumer(
    private val callback: CheckPermissionCallback,
    private val perms: Array<String>
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            if (callback.type == 1) {
                callback.lineDetailActivity.viewModel.realtimeBusShare()
            } else {
                // The bitmap can still be null if the share image is not ready yet; the user then
                // gets a toast and nothing is shared.
                if (callback.bitmap != null) {
                    if (callback.shareType == ImageShareDialog.TYPE_QQ) {
                        // For QQ, the same bitmap is wrapped twice, once as the image and once as
                        // its thumbnail, and both use QUALITY compression.
                        val bitmap = UMImage(callback.lineDetailActivity.activity, callback.bitmap)
                        bitmap.compressStyle = UMImage.CompressStyle.QUALITY
                        val bitmap2 =
                            UMImage(callback.lineDetailActivity.activity, callback.bitmap)
                        bitmap2.compressStyle = UMImage.CompressStyle.QUALITY
                        bitmap.setThumb(bitmap2)
                        ShareAction(callback.lineDetailActivity.activity)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(bitmap)
                            .share()
                    } else if (callback.shareType == ImageShareDialog.TYPE_SAVE_IMG) {
                        // A shareType that matches neither QQ nor save image falls through and
                        // does nothing.
                        callback.lineDetailActivity.viewModel.saveBitmap(callback.bitmap)
                    }
                } else {
                    callback.lineDetailActivity.showToast("分享图片还末生成，请稍等")
                }
            }
        } else {
            callback.lineDetailActivity.askPermanentlyDeniedPermission(
                *PermissionUtils.checkPermissions(callback.lineDetailActivity.activity, *perms)
            )
        }
    }
}
