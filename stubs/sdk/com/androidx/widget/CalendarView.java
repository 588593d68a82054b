/*
 * Stand-in for the month-calendar widget com.androidx.widget.CalendarView, which no registry
 * serves. Written from the app's callers (res/layout/dialog_calendar.xml, dialog_calendar_time.xml,
 * cn.weltetro.app.ui.dialog.CalendarDialog and CalendarTimeDialog): a month grid of day numbers
 * where a tap picks one day, or the start and then the end of an interval.
 */
package com.androidx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows one month at a time. Every date it reports is the local midnight that starts the picked
 * day. Days that start after the max time cannot be picked. In interval mode (the default) the
 * first tap picks the start, the next tap on that day or a later one picks the end; a tap before
 * the start moves the start instead, and a tap after a complete interval starts a new one.
 */
public class CalendarView extends View {

    /** Called when a day is picked in single mode. */
    public interface OnItemSelectListener {
        void onItemSelected(CalendarView view, Date date);
    }

    /** Called when the start of an interval is picked, and when its end completes it. */
    public interface OnIntervalSelectListener {
        void onCalendarIntervalStartSelected(CalendarView view, Date start);

        void onCalendarIntervalSelected(CalendarView view, Date start, Date end);
    }

    private static final long NONE = Long.MIN_VALUE;
    private static final int ROWS = 6;

    /** First day of the month shown, at midnight. */
    private final Calendar month = Calendar.getInstance();
    private boolean interval = true;
    private long maxTime = Long.MAX_VALUE;
    private long selected = NONE;
    private long intervalStart = NONE;
    private long intervalEnd = NONE;
    private OnItemSelectListener onItemSelectListener;
    private OnIntervalSelectListener onIntervalSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays = new String[7];
    private final float headerHeight;
    private final float cellHeight;
    private final int accentColor;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = 32 * density;
        cellHeight = 44 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.rgb(0x2F, 0x6B, 0xFF);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekdays[i] = names[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1];
        }
        setDate(new Date());
    }

    /** Shows the month of date, which is also the day picked in single mode. */
    public void setDate(Date date) {
        long day = startOfDay(date.getTime());
        selected = day;
        month.setTimeInMillis(day);
        month.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    /** Single-day picking when false; interval picking when true (the default). */
    public void setInterval(boolean interval) {
        this.interval = interval;
        invalidate();
    }

    public void setIntervalStart(long time) {
        intervalStart = startOfDay(time);
        invalidate();
    }

    public void setIntervalEnd(long time) {
        intervalEnd = startOfDay(time);
        invalidate();
    }

    /** Days that start after time cannot be picked. */
    public void setMaxTime(long time) {
        maxTime = time;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setOnIntervalSelectListener(OnIntervalSelectListener listener) {
        onIntervalSelectListener = listener;
    }

    public void lastMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    public void nextMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    /** Year of the month shown. */
    public int getYear() {
        return month.get(Calendar.YEAR);
    }

    /** Month shown, 1 for January to 12 for December. */
    public int getMonth() {
        return month.get(Calendar.MONTH) + 1;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Column of the month's first day, counted from the week's first day. */
    private int firstColumn() {
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    /** Midnight of the month's day (1-based). */
    private long dayAt(int dayOfMonth) {
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    private void pick(long day) {
        if (day > maxTime) {
            return;
        }
        if (!interval) {
            selected = day;
            invalidate();
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelected(this, new Date(day));
            }
            return;
        }
        if (intervalStart == NONE || intervalEnd != NONE || day < intervalStart) {
            intervalStart = day;
            intervalEnd = NONE;
            invalidate();
            if (onIntervalSelectListener != null) {
                onIntervalSelectListener.onCalendarIntervalStartSelected(this, new Date(day));
            }
            return;
        }
        intervalEnd = day;
        invalidate();
        if (onIntervalSelectListener != null) {
            onIntervalSelectListener.onCalendarIntervalSelected(this, new Date(intervalStart), new Date(intervalEnd));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) Math.ceil(headerHeight + ROWS * cellHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;

        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i], left + (i + 0.5f) * cellWidth, top + headerHeight / 2 - textOffset, textPaint);
        }

        long today = startOfDay(System.currentTimeMillis());
        float radius = Math.min(cellWidth, cellHeight) / 2 - 2;
        int first = firstColumn();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            long day = dayAt(d);
            int cell = first + d - 1;
            float cx = left + (cell % 7 + 0.5f) * cellWidth;
            float cy = top + headerHeight + (cell / 7 + 0.5f) * cellHeight;
            boolean end = interval ? day == intervalStart || day == intervalEnd : day == selected;
            boolean inside = interval && intervalStart != NONE && intervalEnd != NONE
                    && day > intervalStart && day < intervalEnd;
            if (inside) {
                fillPaint.setColor(Color.argb(0x33, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)));
                canvas.drawRect(cx - cellWidth / 2, cy - radius, cx + cellWidth / 2, cy + radius, fillPaint);
            }
            if (end) {
                fillPaint.setColor(accentColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            textPaint.setTypeface(day == today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textPaint.setColor(end ? Color.WHITE
                    : day > maxTime ? Color.rgb(0xCC, 0xCC, 0xCC)
                    : day == today ? accentColor : Color.rgb(0x33, 0x33, 0x33));
            canvas.drawText(String.valueOf(d), cx, cy - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
            float y = event.getY() - getPaddingTop() - headerHeight;
            float x = event.getX() - getPaddingLeft();
            if (y >= 0 && x >= 0 && cellWidth > 0) {
                int column = (int) (x / cellWidth);
                int row = (int) (y / cellHeight);
                int d = row * 7 + column - firstColumn() + 1;
                if (column < 7 && row < ROWS && d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    pick(dayAt(d));
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
