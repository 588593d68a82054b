/*
 * Turns epoch-millisecond timestamps into Chinese-style date strings, compares timestamps by
 * calendar day or year, finds midnight-based ranges, and parses one string pattern back to
 * milliseconds. Every formatter and the shared calendar are created once in this singleton and
 * reused. Day and year checks load each time into that calendar in turn, so their results follow
 * the device's default time zone. simpleFormat compares a time with the current clock and picks a
 * shorter pattern the closer the time is, using a localized word for today that is loaded once at
 * initialization.
 */
package cn.weltetro.app.util

import android.text.format.DateUtils
import cn.weltetro.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatter {

    private val ymdhmsSSSDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS")
    private val ymdhmsDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
    private val ymdhmDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
    private val ymdDateFormat = SimpleDateFormat("yyyy年MM月dd日")
    private val mdhmDateFormat = SimpleDateFormat("MM月dd日 HH:mm")
    private val mdDateFormat = SimpleDateFormat("MM月dd日")
    private val hmDateFormat = SimpleDateFormat("HH:mm")
    private val y_m_dDateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val y_m_d_h_m_sDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

    /**
     * Shared by isSameYear, isSameDay and getStartTimestampOfDay; each sets timeInMillis before
     * reading any field, so no earlier value carries over between calls.
     */
    private val calendar: Calendar = Calendar.getInstance(Locale.CHINA)

    private val today: String

    init {
        // Read once when the object first initializes, so the string stays fixed for the life of
        // the process.
        today = ResourceUtil.getString(R.string.today)
    }

    /**
     * Example: a time from earlier today gives the today word plus HH:mm, one from another day
     * this year gives MM月dd日 HH:mm, and one from another year adds yyyy年 in front. Both checks
     * compare against the clock read once at the start.
     */
    fun simpleFormat(time: Long): String {
        val currentTime = System.currentTimeMillis()
        return if (isSameDay(time, currentTime)) {
            today + " " + hmDateFormat.format(time)
        } else if (isSameYear(time, currentTime)) {
            formatMdhm(time)
        } else {
            formatYmdhm(time)
        }
    }

    fun formatym_d_h_m_s(time: Long): String {
        return y_m_d_h_m_sDateFormat.format(time)
    }

    fun formatYmdhm(time: Long): String {
        return ymdhmDateFormat.format(time)
    }

    fun formatYmdhmSSS(time: Long): String {
        return ymdhmsSSSDateFormat.format(time)
    }

    fun formatYmd(time: Long): String {
        return ymdDateFormat.format(time)
    }

    fun formatMd(time: Long): String {
        return mdDateFormat.format(time)
    }

    fun formatMdhm(time: Long): String {
        return mdhmDateFormat.format(time)
    }

    /**
     * 判断两个时间是否在同一年
     */
    fun isSameYear(time1: Long, time2: Long): Boolean {
        calendar.timeInMillis = time1
        val year1 = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = time2
        val year2 = calendar.get(Calendar.YEAR)
        return year1 == year2
    }

    /**
     * 判断两个时间是否在同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        calendar.timeInMillis = time1
        val year1 = calendar.get(Calendar.YEAR)
        val month1 = calendar.get(Calendar.MONTH)
        val day1 = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = time2
        val year2 = calendar.get(Calendar.YEAR)
        val month2 = calendar.get(Calendar.MONTH)
        val day2 = calendar.get(Calendar.DAY_OF_MONTH)
        // All three fields must match, because day of month alone would treat the same date in
        // different months as equal.
        return (year1 == year2 && month1 == month2 && day1 == day2)
    }

    /**
     * 返回time时对应的日期的0点0分0秒的时间戳
     */
    fun getStartTimestampOfDay(time: Long): Long {
        calendar.timeInMillis = time
        // Clears the time fields in local time, so the result is the midnight that begins the day
        // containing time.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time.time
    }

    /**
     * Returns [start, end] in milliseconds, both at local midnight: start is today's midnight and
     * end is lastDay days later by calendar arithmetic. Example: lastDay 1 gives today's midnight
     * to tomorrow's, while lastDay 2 moves start ahead one day, giving tomorrow's midnight to the
     * midnight after it.
     */
    fun getLeastDayRange(lastDay: Int): Array<Long> {
        val calendar_ = Calendar.getInstance()
        calendar_.timeInMillis = System.currentTimeMillis()
        calendar_.set(Calendar.HOUR_OF_DAY, 0)
        calendar_.set(Calendar.MINUTE, 0)
        calendar_.set(Calendar.SECOND, 0)
        calendar_.set(Calendar.MILLISECOND, 0)
        var startDate = calendar_.time.time

        if (lastDay == 2) {
            startDate += DateUtils.DAY_IN_MILLIS
        }

        calendar_.add(Calendar.DAY_OF_MONTH, lastDay)
        val endDate = calendar_.time.time
        return arrayOf(startDate, endDate)
    }

    fun toLong(time: String): Long {
        return try {
            // Expects the yyyy年MM月dd日 HH:mm:ss pattern; any parse failure returns the current time
            // instead of throwing.
            ymdhmsDateFormat.parse(time).time
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
}
