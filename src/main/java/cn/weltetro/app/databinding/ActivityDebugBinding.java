/*
 * Wraps the inflated debug layout, holding its ConstraintLayout root and the tv_copy_log text view
 * as final fields. Both inflate overloads end in bind, and callers may also pass an existing root
 * to bind directly. bind resolves the child by ID and fails fast with a NullPointerException
 * naming the missing resource.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ActivityDebugBinding implements ViewBinding
{
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvCopyLog;
    
    public ActivityDebugBinding(final ConstraintLayout rootView, final AppCompatTextView tvCopyLog) {
        this.rootView = rootView;
        this.tvCopyLog = tvCopyLog;
    }
    
    public static ActivityDebugBinding bind(final View view) {
        final int id = R.id.tv_copy_log;
        // A null result means no view with this ID exists under the root. The cast below also
        // assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
        final AppCompatTextView tvCopyLog = ViewBindings.findChildViewById(view, id);
        if (tvCopyLog != null) {
            return new ActivityDebugBinding((ConstraintLayout)view, tvCopyLog);
        }
        // getResourceName turns the int ID into its package:type/name string, so the message names
        // the view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ActivityDebugBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityDebugBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_debug, viewGroup, false);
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
