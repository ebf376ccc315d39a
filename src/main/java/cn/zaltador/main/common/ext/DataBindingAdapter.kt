/*
 * Data-binding adapter that picks how a SimpleDraweeView loads its image from one string.
 */
package cn.zaltador.main.common.ext

import android.net.Uri

import androidx.databinding.BindingAdapter

import com.facebook.drawee.view.SimpleDraweeView

import java.io.File

/**
 * 用 Fresco 加载图片：网址直接加载，以 "/" 开头的本地路径按文件加载，空值清除图片
 */
@BindingAdapter(value = ["frescoLoadImage"])
fun frescoLoadImage(view: SimpleDraweeView, url: String?) {
    when {
        // The cast selects the Uri overload of setImageURI, because a bare null would be ambiguous
        // with the String overload.
        url.isNullOrEmpty() -> view.setImageURI(null as Uri?)
        url.startsWith("/") -> view.setImageURI(Uri.fromFile(File(url)), null)
        else -> view.setImageURI(url)
    }
}
