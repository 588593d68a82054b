/*
 * Bottom sheet for picking a date interval. Callers set the starting range with setDate and the
 * listener with setOnDateSetListener before the sheet is shown, because initView reads startDate
 * and endDate only once. Choosing a start caps the end at 31 days later or now, whichever comes
 * first. Choosing an end reports both millisecond timestamps and closes the sheet.
 */
package cn.weltetro.app.ui.dialog

import android.os.Bundle
import android.text.format.DateUtils
import cn.weltetro.app.databinding.DialogCalendarBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog
import com.androidx.widget.CalendarView
import java.util.Calendar
import java.util.Date

class CalendarDialog : BaseBottomSheetDialog<DialogCalendarBinding>() {

    private var onDateSetListener: (Long, Long) -> Unit = { _, _ -> }
    /**
     * 31 days in milliseconds.
     */
    private val day31 = DateUtils.DAY_IN_MILLIS * 31
    private var startDate = System.currentTimeMillis()
    private var endDate = System.currentTimeMillis()
    private var currentMonth: Int = 0

    init {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = Date().time
        currentMonth = calendar[Calendar.MONTH] + 1
    }

    fun setDate(startTime: Long, endTime: Long) {
        startDate = startTime
        endDate = endTime
    }

    fun setOnDateSetListener(listener: (Long, Long) -> Unit) {
        this.onDateSetListener = listener
    }

    override fun getViewBinding() = DialogCalendarBinding.inflate(layoutInflater)

    override fun DialogCalendarBinding.initView(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.datePicker.setDate(Date())
        binding.datePicker.setIntervalStart(startDate)
        binding.datePicker.setIntervalEnd(endDate)
        // At first no date after the current moment can be picked; choosing a start narrows this
        // limit further.
        binding.datePicker.setMaxTime(System.currentTimeMillis())

        binding.tvLastMonth.setOnClickListener {
            binding.datePicker.lastMonth()
            refreshCurrentMonth()
        }
        binding.tvNextMonth.setOnClickListener {
            binding.datePicker.nextMonth()
            refreshCurrentMonth()
        }
        // The month header is drawn once here and again after each page change, so it follows the
        // page the picker shows.
        refreshCurrentMonth()

        binding.datePicker.setOnIntervalSelectListener(object : CalendarView.OnIntervalSelectListener {
            override fun onCalendarIntervalStartSelected(view: CalendarView?, start: Date) {
                // Limit the selectable range to 31 days from the start, but never past today
                binding.datePicker.setMaxTime(getMaxTime(start.time + day31))
            }

            override fun onCalendarIntervalSelected(view: CalendarView?, start: Date, end: Date) {
                onDateSetListener.invoke(start.time, end.time)
                dismissAllowingStateLoss()
            }

        })
    }

    fun refreshCurrentMonth() {
        binding.tvMonth.text = "${binding.datePicker.year} ${binding.datePicker.month}月"
    }

    /**
     * Clamps a time to the present. A start ten days ago plus 31 days lies in the future, so now
     * is returned. A start 40 days ago gives start plus 31 days unchanged.
     */
    fun getMaxTime(time: Long): Long {
        val currentTime = System.currentTimeMillis()
        return if (time > currentTime) {
            currentTime
        } else time
    }
}
