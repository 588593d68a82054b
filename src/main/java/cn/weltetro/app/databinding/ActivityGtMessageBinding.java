/*
 * Wraps the gt_message layout, whose only referenced view is its LinearLayout root, so bind does
 * no child lookups. inflate creates the layout and passes it to bind, and getRoot hands back that
 * same root.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.weltetro.app.R;

public final class ActivityGtMessageBinding implements ViewBinding
{
    public final LinearLayout rootView;
    
    public ActivityGtMessageBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }
    
    public static ActivityGtMessageBinding bind(final View view) {
        // With no child views to resolve, the only failure checked is a null view. A root that is
        // not a LinearLayout still fails at the cast with ClassCastException.
        if (view != null) {
            return new ActivityGtMessageBinding((LinearLayout)view);
        }
        throw new NullPointerException("rootView");
    }
    
    public static ActivityGtMessageBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityGtMessageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_gt_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
