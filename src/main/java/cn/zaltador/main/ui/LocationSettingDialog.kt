/*
 * Shows a dialog that cannot be cancelled and offers to open the device's location settings.
 * onCreateDialog inflates a data-bound layout, wires its two buttons and wraps the layout root in
 * an AlertDialog. onCreateView runs after that dialog exists, so it can make the window
 * transparent and block outside taps, cancelling and the back key. Callers build instances through
 * newInstance, whose lambda configures the fragment and must return it.
 */
package cn.zaltador.main.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.zaltador.main.R
import cn.zaltador.main.databinding.DialogLocationSettingBinding

/**
 * 地理位置
 */
class LocationSettingDialog : DialogFragment() {
    private lateinit var binding: DialogLocationSettingBinding

    private var mLeftBtnText: String? = null
    private var mRightBtnText: String? = null
    private var mTitle: String? = null
    private var mContent: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            // A fully transparent background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(0x00000000))
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            // Swallow the back key so the dialog can only be closed by its buttons
            setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                return@OnKeyListener keyCode == KeyEvent.KEYCODE_BACK
            })
        }
        // The base call is kept so that the dialog built in onCreateDialog supplies the content.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(
            requireActivity().layoutInflater,
            R.layout.dialog_location_setting,
            null,
            false
        )
        binding.settingBtn.setOnClickListener {
            dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The location-source screen is tried first. If starting it throws, the same intent is
            // retried with the general settings action.
            try {
                requireActivity().startActivity(intent)
            } catch (e: Exception) {
                intent.action = Settings.ACTION_SETTINGS
                requireActivity().startActivity(intent)
            }
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        return AlertDialog.Builder(requireContext()).apply {
            setView(binding.root)
        }.create()
    }

    companion object {
        /**
         * The lambda runs on a fresh instance, and its result is what the caller receives, so the
         * body should end by returning this.
         */
        inline fun newInstance(body: LocationSettingDialog.() -> LocationSettingDialog) =
            LocationSettingDialog().run(body)
    }

    fun setTitle(title: String) {
        mTitle = title;
    }

    fun setContent(content: String) {
        mContent = content;
    }

    fun setLeftBtnText(text: String) {
        mLeftBtnText = text;
    }

    fun setRightBtnText(text: String) {
        mRightBtnText = text;
    }
}
