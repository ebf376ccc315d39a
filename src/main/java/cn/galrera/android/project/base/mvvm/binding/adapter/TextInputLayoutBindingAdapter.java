/*
 * Data-binding adapter that shows or clears a TextInputLayout error from a bound string.
 */
package cn.galrera.android.project.base.mvvm.binding.adapter;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputLayoutBindingAdapter
{
    /**
     * 显示错误信息，空信息时清除错误
     */
    @BindingAdapter({"errorMessage"})
    public static void setErrorMessage(TextInputLayout textInputLayout, String errorMessage)
    {
        // Null or empty text turns error display off, so clearing the message also removes the
        // error space.
        textInputLayout.setErrorEnabled(!TextUtils.isEmpty(errorMessage));
        textInputLayout.setError(errorMessage);
    }
}
