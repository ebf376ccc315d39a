/*
 * Shows a full-screen wheel picker over a list of strings and reports either the chosen string or
 * a cancel to a DialogListener. initView runs from onActivityCreated: it copies the list, wires
 * the buttons and the backdrop, and tracks the wheel's position in mPosition, which confirm uses
 * as the index. onResume stretches the window over the whole screen with a transparent background,
 * so the backdrop layout covers the screen.
 */
package cn.zaltador.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import cn.zaltador.main.R
import cn.zaltador.main.databinding.DialogChooseCommonBinding

/**
 * mPosition can be set before showing to preselect an item. It is reapplied to the wheel after a
 * short delay. The default empty list gives the no-arg constructor that the system uses to restore
 * the dialog after the activity is recreated.
 */
class ChooseCommonDialog(private val list: List<String> = emptyList()) : DialogFragment() {
    private lateinit var binding: DialogChooseCommonBinding
    var mPosition = 0
    /**
     * Set this before the user can click, or clicks reach no listener.
     */
    private var mListener: DialogListener? = null
    private val typeList = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_common, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    fun initView() {
        typeList.clear()
        typeList.addAll(list)
        binding.noDataTv.visibility = if (typeList.isEmpty())View.VISIBLE else View.GONE

        binding.carTypeWp.data = typeList

        binding.cancelTv.setOnClickListener {
            dismiss()
            mListener?.onCancel()
        }
        binding.confirmTv.setOnClickListener {
            dismiss()
            // With an empty list the no-data label shows, and confirm dismisses without calling
            // either listener method.
            if (typeList.isNotEmpty()) {
                // mPosition must lie within typeList's range here; it holds either the preset
                // value or the last position the wheel reported.
                mListener?.onItemClick(typeList[mPosition])
            }
        }
        binding.carTypeWp.setOnItemSelectedListener { _, _, position ->
            this.mPosition = position
        }
        // A tap on the full-screen backdrop counts as a cancel, the same as the cancel button.
        binding.containerLayout.setOnClickListener {
            dismiss()
            mListener?.onCancel()
        }
        binding.carTypeWp.postDelayed(object : Runnable{
            override fun run() {
                // Reads mPosition when it runs, so if the user moves the wheel within the first
                // 200 ms, that selection is the one applied.
                binding.carTypeWp.setSelectedItemPosition(mPosition,false)
            }
        },200)
    }

    fun setDialogListener(listener: DialogListener) {
        this.mListener = listener
    }

    interface DialogListener {
        fun onItemClick(result: Any?)

        fun onCancel()
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.let { dialogWindow ->
                val layoutParams = dialogWindow.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                dialogWindow.attributes = layoutParams
                dialogWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        android.R.color.transparent
                    )
                )
            }
        }
    }
}
