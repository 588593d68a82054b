/*
 * Bottom sheet for choosing one date and a time of day, returned as epoch milliseconds. Year,
 * month, day, hour and minute are kept in separate fields. The calendar item listener updates the
 * date parts, a nested TimePickerDialog updates the hour and minute, and refreshDateTime redraws
 * the labels after each change. setTime must be called before the view is built to prefill all
 * five fields; without it the date is today and the time is 23:59. Save rebuilds the moment with
 * seconds set to zero.
 */
package cn.weltetro.app.ui.dialog

import android.os.Bundle
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogCalendarTimeBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.ResourceUtil
import java.util.Calendar
import java.util.Locale

class CalendarTimeDialog : BaseBottomSheetDialog<DialogCalendarTimeBinding>() {
    private var onCalendarPickerListener: ((Long) -> Unit)? = null

    private val calendar = Calendar.getInstance(Locale.CHINA)
    private var mYear = calendar[Calendar.YEAR]
    /**
     * The month is 0-based, as Calendar stores it; refreshDateTime adds one for display.
     */
    private var mMonth = calendar[Calendar.MONTH]
    private var mDay = calendar[Calendar.DAY_OF_MONTH]
    private var mHour = 23
    private var mMinute = 59

    fun setOnCalendarPickerListener(listener: (Long) -> Unit) {
        onCalendarPickerListener = listener
    }

    fun setTime(timestamp: Long) {
        calendar.timeInMillis = timestamp
        mYear = calendar[Calendar.YEAR]
        mMonth = calendar[Calendar.MONTH]
        mDay = calendar[Calendar.DAY_OF_MONTH]
        mHour = calendar[Calendar.HOUR_OF_DAY]
        mMinute = calendar[Calendar.MINUTE]
    }

    override fun getViewBinding(): DialogCalendarTimeBinding {
        return DialogCalendarTimeBinding.inflate(layoutInflater)
    }

    override fun DialogCalendarTimeBinding.initView(savedInstanceState: Bundle?) {
        // Single-date mode: each tap reports one date, and only its year, month and day are kept.
        binding.datePicker.setInterval(false)
        binding.datePicker.setOnItemSelectListener { _, date ->
            val calendar = Calendar.getInstance(Locale.CHINA)
            calendar.timeInMillis = date.time
            mYear = calendar[Calendar.YEAR]
            mMonth = calendar[Calendar.MONTH]
            mDay = calendar[Calendar.DAY_OF_MONTH]
            refreshDateTime()
        }
        binding.tvDeadlineTime.setOnClickListener {
            val picker = TimePickerDialog()
            picker.setOnTimePickerListener { hour, minute ->
                mHour = hour
                mMinute = minute
                refreshDateTime()
            }
            picker.show(childFragmentManager, "")
        }
        binding.tvSave.setOnClickListener {
            val calendar = Calendar.getInstance(Locale.CHINA)
            // The 0-based mMonth goes in unchanged. For example, mMonth 0, mDay 5, mHour 9 and
            // mMinute 30 give the fifth of January of mYear at 09:30:00.
            calendar.set(mYear, mMonth, mDay, mHour, mMinute, 0)
            onCalendarPickerListener?.invoke(calendar.timeInMillis)
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        refreshDateTime()
    }

    /**
     * Dragging and hiding are both turned off, so the sheet cannot be swiped away and closes
     * through the close icon or by saving.
     */
    override fun slidToClose(): Boolean {
        return false
    }

    fun refreshDateTime() {
        // With mMonth 2 and mDay 7, this gives the year padded to four digits, then 03 and 07
        // between the 年, 月 and 日 markers.
        val date = String.format(
            "%04d年%02d月%02d日", mYear, mMonth + 1, mDay
        )
        binding.tvDate.text = String.format(ResourceUtil.getString(R.string.date), date)
        val time = String.format("%02d:%02d", mHour, mMinute)
        binding.tvTime.text = String.format(ResourceUtil.getString(R.string.time), time)
        binding.tvDeadlineTime.text = time
    }

}
