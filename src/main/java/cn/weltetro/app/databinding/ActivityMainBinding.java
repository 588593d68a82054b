/*
 * Binds the main layout, a ConstraintLayout root that must contain a FrameLayout
 * fragment_container and a MainTabLayout main_tab. bind looks the two children up in that order
 * and builds the binding only once both are found. Each inflate overload inflates activity_main
 * and then delegates to bind, so a layout lacking either ID fails at inflation time with a
 * NullPointerException naming it.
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
import cn.weltetro.app.ui.widget.MainTabLayout;

public final class ActivityMainBinding implements ViewBinding
{
    public final FrameLayout fragmentContainer;
    public final MainTabLayout mainTab;
    public final ConstraintLayout rootView;
    
    public ActivityMainBinding(final ConstraintLayout rootView, final FrameLayout fragmentContainer, final MainTabLayout mainTab) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.mainTab = mainTab;
    }
    
    public static ActivityMainBinding bind(final View view) {
        final int fragmentContainerId = R.id.fragment_container;
        // The nested checks stop at the first missing view. If both IDs were absent, the error
        // names fragment_container and main_tab is never searched for.
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, fragmentContainerId);
        if (fragmentContainer != null) {
            final int mainTabId = R.id.main_tab;
            final MainTabLayout mainTab = ViewBindings.findChildViewById(view, mainTabId);
            if (mainTab != null) {
                return new ActivityMainBinding((ConstraintLayout)view, fragmentContainer, mainTab);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(mainTabId)));
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fragmentContainerId)));
        }
    }
    
    public static ActivityMainBinding inflate(final LayoutInflater layoutInflater) {
        // A null parent means no parent layout params apply to the root. With attachToParent false
        // the view is never added anywhere, so the caller must attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityMainBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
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
