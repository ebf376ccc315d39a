/*
 * Shows a full-screen pair of hour and minute wheels and reports the picked time as one string to
 * a DialogListener. initView runs from onActivityCreated: it fills 24 hour entries and 60 minute
 * entries, tracks each wheel's position in mPosition and mMinutePosition, and wires confirm,
 * cancel and the backdrop. Both positions can be set before the dialog is shown to preselect a
 * time, and they are applied to the wheels 200 ms after setup. onResume makes the window fill the
 * screen with a transparent background.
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
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.databinding.DialogChooseTimeBinding

class ChooseTimeDialog : DialogFragment() {
    private lateinit var binding: DialogChooseTimeBinding
    private var mListener: DialogListener? = null
    /**
     * Indexes hourList, so it must stay within 0..23; mMinutePosition likewise indexes minuteList
     * and must stay within 0..59.
     */
    var mPosition = 0
    var mMinutePosition = 0
    private val hourList = mutableListOf<String>()
    private val minuteList = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_choose_time, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    fun initView() {
        hourList.clear()
        // Each index matches its value: position i holds the text AppUtils.keepTwoInt produces for
        // i.
        for (i in 0..23) {
            hourList.add(AppUtils.keepTwoInt(i))
        }

        minuteList.clear()
        for (i in 0..59) {
            minuteList.add(AppUtils.keepTwoInt(i))
        }

        binding.hourWp.data = hourList
        binding.minuteWp.data = minuteList

        binding.cancelTv.setOnClickListener {
            dismiss()
            mListener?.onCancel()
        }
        binding.confirmTv.setOnClickListener {
            dismiss()
            // Unlike the common picker, this always reports a result, because both lists are full;
            // for positions 9 and 5 it sends hourList[9] and minuteList[5], each trimmed, joined
            // by a colon.
            mListener?.onItemClick("${hourList[mPosition].trim()}:${minuteList[mMinutePosition].trim()}")
        }
        binding.hourWp.setOnItemSelectedListener { _, _, position ->
            this.mPosition = position
        }
        binding.minuteWp.setOnItemSelectedListener { _, _, position ->
            this.mMinutePosition = position
        }
        // A tap on the backdrop counts as a cancel.
        binding.containerLayout.setOnClickListener {
            dismiss()
            mListener?.onCancel()
        }
        binding.hourWp.postDelayed(object : Runnable{
            override fun run() {
                binding.hourWp.setSelectedItemPosition(mPosition,false)
                binding.minuteWp.setSelectedItemPosition(mMinutePosition,false)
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
