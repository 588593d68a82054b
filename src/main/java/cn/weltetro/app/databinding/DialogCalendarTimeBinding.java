/*
 * Binds the calendar-with-time dialog layout: a ConstraintLayout root with eight required
 * children. These are a CalendarView date_picker, an iv_close image, a plain View with ID line, a
 * project Button tv_save, and the text views tv_date, tv_deadline, tv_deadline_time and tv_time.
 * bind resolves the children one after another in nested null checks and constructs the binding
 * only when all eight exist. Both inflate overloads inflate dialog_calendar_time and delegate to
 * bind, and getRoot returns the root passed to the constructor.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.Button;

import com.androidx.widget.CalendarView;

public final class DialogCalendarTimeBinding implements ViewBinding
{
    public final CalendarView datePicker;
    public final AppCompatImageView ivClose;
    /**
     * line is typed as plain View, so a view of any class with that ID satisfies the lookup, and
     * the binding exposes no subclass methods for it.
     */
    public final View line;
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDeadline;
    public final AppCompatTextView tvDeadlineTime;
    /**
     * This Button is cn.weltetro.app.ui.widget.Button, not android.widget.Button, so the tv_save
     * element in the layout must be that class for the lookup's cast to succeed.
     */
    public final Button tvSave;
    public final AppCompatTextView tvTime;
    
    public DialogCalendarTimeBinding(final ConstraintLayout rootView, final CalendarView datePicker, final AppCompatImageView ivClose, final View line, final AppCompatTextView tvDate, final AppCompatTextView tvDeadline, final AppCompatTextView tvDeadlineTime, final Button tvSave, final AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.ivClose = ivClose;
        this.line = line;
        this.tvDate = tvDate;
        this.tvDeadline = tvDeadline;
        this.tvDeadlineTime = tvDeadlineTime;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
    }
    
    /**
     * Lookup order is date_picker, iv_close, line, tv_date, tv_deadline, tv_deadline_time,
     * tv_save, tv_time, and only the first missing ID is reported. For example, a layout lacking
     * both line and tv_save throws naming line, without searching for tv_save.
     */
    public static DialogCalendarTimeBinding bind(final View view) {
        final int datePickerId = R.id.date_picker;
        final CalendarView datePicker = ViewBindings.findChildViewById(view, datePickerId);
        if (datePicker != null) {
            final int ivCloseId = R.id.iv_close;
            final AppCompatImageView ivClose = ViewBindings.findChildViewById(view, ivCloseId);
            if (ivClose != null) {
                final int lineId = R.id.line;
                // The search covers only views beneath the given root, so a view with ID line
                // elsewhere in the window does not count.
                final View line = ViewBindings.findChildViewById(view, lineId);
                if (line != null) {
                    final int tvDateId = R.id.tv_date;
                    final AppCompatTextView tvDate = ViewBindings.findChildViewById(view, tvDateId);
                    if (tvDate != null) {
                        final int tvDeadlineId = R.id.tv_deadline;
                        final AppCompatTextView tvDeadline = ViewBindings.findChildViewById(view, tvDeadlineId);
                        if (tvDeadline != null) {
                            final int tvDeadlineTimeId = R.id.tv_deadline_time;
                            final AppCompatTextView tvDeadlineTime = ViewBindings.findChildViewById(view, tvDeadlineTimeId);
                            if (tvDeadlineTime != null) {
                                final int tvSaveId = R.id.tv_save;
                                // The lookup's generic cast happens at this assignment, so a
                                // tv_save element of another class throws ClassCastException here
                                // rather than returning null.
                                final Button tvSave = ViewBindings.findChildViewById(view, tvSaveId);
                                if (tvSave != null) {
                                    final int tvTimeId = R.id.tv_time;
                                    final AppCompatTextView tvTime = ViewBindings.findChildViewById(view, tvTimeId);
                                    if (tvTime != null) {
                                        // This line is reached only when all eight lookups are
                                        // non-null. The root cast then requires the layout's top
                                        // view to be a ConstraintLayout.
                                        return new DialogCalendarTimeBinding((ConstraintLayout)view, datePicker, ivClose, line, tvDate, tvDeadline, tvDeadlineTime, tvSave, tvTime);
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvTimeId)));
                                }
                                else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvSaveId)));
                                }
                            }
                            else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvDeadlineTimeId)));
                            }
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvDeadlineId)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvDateId)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(lineId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ivCloseId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(datePickerId)));
        }
    }
    
    public static DialogCalendarTimeBinding inflate(final LayoutInflater layoutInflater) {
        // The no-parent overload never attaches the view, so the caller must add getRoot() to a
        // window or container itself.
        return inflate(layoutInflater, null, false);
    }
    
    public static DialogCalendarTimeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root that bind expects. With
        // attachment it would return the parent, and the root cast and lookups would target the
        // wrong view.
        final View root = layoutInflater.inflate(R.layout.dialog_calendar_time, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
