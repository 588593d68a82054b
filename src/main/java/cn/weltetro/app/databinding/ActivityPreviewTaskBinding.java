/*
 * Binds the preview-task layout, whose root is a FrameLayout rather than a ConstraintLayout and
 * holds two required FrameLayout children, fragment_container and shoot_fragment_container. bind
 * checks them in that order, and the inflate overloads inflate activity_preview_task and pass its
 * root to bind. getRoot returns the same FrameLayout given to the constructor.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ActivityPreviewTaskBinding implements ViewBinding
{
    public final FrameLayout fragmentContainer;
    /**
     * The root shares its FrameLayout type with the two children, but all three are distinct
     * views. The root is the view that bind receives.
     */
    public final FrameLayout rootView;
    public final FrameLayout shootFragmentContainer;
    
    public ActivityPreviewTaskBinding(final FrameLayout rootView, final FrameLayout fragmentContainer, final FrameLayout shootFragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.shootFragmentContainer = shootFragmentContainer;
    }
    
    public static ActivityPreviewTaskBinding bind(final View view) {
        final int fragmentContainerId = R.id.fragment_container;
        // If fragment_container is missing, the message names it and shoot_fragment_container is
        // not looked up at all. The second lookup runs only when the first is found.
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, fragmentContainerId);
        if (fragmentContainer != null) {
            final int shootFragmentContainerId = R.id.shoot_fragment_container;
            final FrameLayout shootFragmentContainer = ViewBindings.findChildViewById(view, shootFragmentContainerId);
            if (shootFragmentContainer != null) {
                return new ActivityPreviewTaskBinding((FrameLayout)view, fragmentContainer, shootFragmentContainer);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(shootFragmentContainerId)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fragmentContainerId)));
        }
    }
    
    public static ActivityPreviewTaskBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityPreviewTaskBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflating with attachToRoot false returns the activity_preview_task root itself, which
        // is what bind and the FrameLayout cast expect. The view is added to the parent only when
        // attachToParent is true.
        final View root = layoutInflater.inflate(R.layout.activity_preview_task, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
    
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
