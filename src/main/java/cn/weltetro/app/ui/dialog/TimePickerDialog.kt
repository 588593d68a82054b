/*
 * Bottom sheet with hour and minute pickers preset from mHour and mMinute, which default to 23:59.
 * Save passes the picked values to the listener and then dismisses; close dismisses without
 * calling it.
 */
package cn.weltetro.app.ui.dialog

import android.os.Bundle
import cn.weltetro.app.databinding.DialogTimePickerBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog

class TimePickerDialog : BaseBottomSheetDialog<DialogTimePickerBinding>() {

    var mListener: ((Int, Int) -> Unit)? = null
    /**
     * Read only in initView, so set these before the view is built.
     */
    var mHour = 23
    var mMinute = 59

    fun setOnTimePickerListener(listener: (Int, Int) -> Unit) {
        mListener = listener
    }

    override fun getViewBinding(): DialogTimePickerBinding {
        return DialogTimePickerBinding.inflate(layoutInflater)
    }

    override fun DialogTimePickerBinding.initView(savedInstanceState: Bundle?) {
        with(binding) {
            tvHour.setValue(mHour)
            tvMinute.setValue(mMinute)
            tvSave.setOnClickListener {
                mListener?.let { it(tvHour.value, tvMinute.value) }
                dismissAllowingStateLoss()
            }
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
