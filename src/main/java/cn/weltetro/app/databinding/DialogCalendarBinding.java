/*
 * Binds the calendar dialog layout: a CalendarView date_picker, an iv_close image and the text
 * views title, tv_last_month, tv_month and tv_next_month, all under a ConstraintLayout root. bind
 * resolves the six children in nested null checks and builds the binding only when all are found.
 * Either inflate overload inflates dialog_calendar and delegates to bind. The fields are public
 * and final, set once by the constructor, so callers read views straight from the binding.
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

import com.androidx.widget.CalendarView;

public final class DialogCalendarBinding implements ViewBinding
{
    public final CalendarView datePicker;
    public final AppCompatImageView ivClose;
    public final ConstraintLayout rootView;
    public final AppCompatTextView title;
    public final AppCompatTextView tvLastMonth;
    public final AppCompatTextView tvMonth;
    public final AppCompatTextView tvNextMonth;
    
    public DialogCalendarBinding(final ConstraintLayout rootView, final CalendarView datePicker, final AppCompatImageView ivClose, final AppCompatTextView title, final AppCompatTextView tvLastMonth, final AppCompatTextView tvMonth, final AppCompatTextView tvNextMonth) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.ivClose = ivClose;
        this.title = title;
        this.tvLastMonth = tvLastMonth;
        this.tvMonth = tvMonth;
        this.tvNextMonth = tvNextMonth;
    }
    
    public static DialogCalendarBinding bind(final View view) {
        final int datePickerId = R.id.date_picker;
        // findChildViewById returns its result through an unchecked generic cast. If the
        // date_picker view were of another class, the ClassCastException would surface at this
        // assignment, not inside the lookup.
        final CalendarView datePicker = ViewBindings.findChildViewById(view, datePickerId);
        if (datePicker != null) {
            // The checks run date_picker, iv_close, title, tv_last_month, tv_month, tv_next_month,
            // and the first absent one is named in the exception. For example, a layout missing
            // both title and tv_month reports title only.
            final int ivCloseId = R.id.iv_close;
            final AppCompatImageView ivClose = ViewBindings.findChildViewById(view, ivCloseId);
            if (ivClose != null) {
                final int titleId = R.id.title;
                final AppCompatTextView title = ViewBindings.findChildViewById(view, titleId);
                if (title != null) {
                    final int tvLastMonthId = R.id.tv_last_month;
                    final AppCompatTextView tvLastMonth = ViewBindings.findChildViewById(view, tvLastMonthId);
                    if (tvLastMonth != null) {
                        final int tvMonthId = R.id.tv_month;
                        final AppCompatTextView tvMonth = ViewBindings.findChildViewById(view, tvMonthId);
                        if (tvMonth != null) {
                            final int tvNextMonthId = R.id.tv_next_month;
                            final AppCompatTextView tvNextMonth = ViewBindings.findChildViewById(view, tvNextMonthId);
                            if (tvNextMonth != null) {
                                // This line is reached only after all six lookups succeed, so
                                // every field of the returned binding is non-null.
                                return new DialogCalendarBinding((ConstraintLayout)view, datePicker, ivClose, title, tvLastMonth, tvMonth, tvNextMonth);
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvNextMonthId)));
                        }
                        else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvMonthId)));
                        }
                    }
                    else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvLastMonthId)));
                    }
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ivCloseId)));
            }
        }
        else {
            // getResourceName turns the int ID back into its package:type/name string, so the
            // message names the missing view. It throws Resources.NotFoundException if the ID is
            // unknown to these resources.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(datePickerId)));
        }
    }
    
    public static DialogCalendarBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent, the root's own layout_width and layout_height are not turned into
        // LayoutParams until something adds it to a container.
        return inflate(layoutInflater, null, false);
    }
    
    public static DialogCalendarBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent serves only for layout params here. The view is attached by addView when
        // attachToParent is true, and a null parent in that case fails there.
        final View root = layoutInflater.inflate(R.layout.dialog_calendar, viewGroup, false);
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
