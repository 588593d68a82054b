/*
 * Binds the personal layout: a ConstraintLayout root with one required child, a FrameLayout with
 * ID fragment_container. Either inflate overload inflates activity_personal and then calls bind,
 * which resolves the child and throws a NullPointerException carrying the resource name when it is
 * missing.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ActivityPersonalBinding implements ViewBinding
{
    public final FrameLayout fragmentContainer;
    public final ConstraintLayout rootView;
    
    public ActivityPersonalBinding(final ConstraintLayout rootView, final FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }
    
    public static ActivityPersonalBinding bind(final View view) {
        final int id = R.id.fragment_container;
        // The same fragment_container ID appears in other layouts, but the lookup searches only
        // beneath the given root, so only a view inside this layout can satisfy it.
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            return new ActivityPersonalBinding((ConstraintLayout)view, fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ActivityPersonalBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityPersonalBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_personal, viewGroup, false);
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
