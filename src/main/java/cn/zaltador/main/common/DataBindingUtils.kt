/*
 * Defines data-binding adapters: cursorPosition moves an EditText's cursor to the end whenever a
 * non-null value is bound, and feedDetailDate shows a timestamp given in seconds via
 * formatAdjacentDate.
 */
package cn.zaltador.main.common

import android.widget.EditText
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.blankj.utilcode.util.TimeUtils

@BindingAdapter(value = ["cursorPosition"])
fun setCursorPosition(
    view: EditText,
    value: String?
) {
    // A null value leaves the cursor where it is; the value's content is never read.
    value?.let {
        view.setSelection(view.text.length)
    }
}

@BindingAdapter(value = ["feedDetailDate"])
fun setFeedDetailDate(
    view: TextView,
    value: Long
) {
    // value is in seconds
    TimeUtils.millis2String(value * 1000).formatAdjacentDate().also {
        view.text = it
    }
}
