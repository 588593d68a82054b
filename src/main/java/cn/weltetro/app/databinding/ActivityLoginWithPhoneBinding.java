/*
 * Binds the phone-login layout: a ConstraintLayout root holding a required FrameLayout with ID
 * fragment_container. Both inflate overloads inflate activity_login_with_phone and end in bind,
 * which looks that container up and throws a NullPointerException naming the ID if it is absent.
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

public final class ActivityLoginWithPhoneBinding implements ViewBinding
{
    public final FrameLayout fragmentContainer;
    public final ConstraintLayout rootView;
    
    public ActivityLoginWithPhoneBinding(final ConstraintLayout rootView, final FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }
    
    public static ActivityLoginWithPhoneBinding bind(final View view) {
        final int id = R.id.fragment_container;
        final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            return new ActivityLoginWithPhoneBinding((ConstraintLayout)view, fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ActivityLoginWithPhoneBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityLoginWithPhoneBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent is passed with attachToRoot false so the root's layout params are resolved
        // against it while the returned view is still the layout root rather than the parent.
        // Attachment happens through addView only when asked, and a null parent with
        // attachToParent true fails at addView.
        final View root = layoutInflater.inflate(R.layout.activity_login_with_phone, viewGroup, false);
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
