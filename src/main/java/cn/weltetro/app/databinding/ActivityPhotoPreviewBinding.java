/*
 * Binds the photo preview layout, exposing a back image, the text views tv_count and tv_task_name,
 * and a ViewPager under a ConstraintLayout root. bind resolves the four children in a fixed order
 * (iv_back, tv_count, tv_task_name, viewPager) and constructs the binding only once every one is
 * present. The inflate overloads inflate activity_photo_preview and funnel into bind, so a binding
 * produced by bind or inflate has all five fields non-null.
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
import androidx.viewpager.widget.ViewPager;

import cn.weltetro.app.R;

public final class ActivityPhotoPreviewBinding implements ViewBinding
{
    public final AppCompatImageView ivBack;
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvCount;
    public final AppCompatTextView tvTaskName;
    public final ViewPager viewPager;
    
    public ActivityPhotoPreviewBinding(final ConstraintLayout rootView, final AppCompatImageView ivBack, final AppCompatTextView tvCount, final AppCompatTextView tvTaskName, final ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCount = tvCount;
        this.tvTaskName = tvTaskName;
        this.viewPager = viewPager;
    }
    
    /**
     * Each lookup sits inside the previous null check, so the first absent ID in the order is the
     * one reported. For example, a layout missing both tv_count and viewPager throws with
     * tv_count's resource name and never searches for viewPager.
     */
    public static ActivityPhotoPreviewBinding bind(final View view) {
        final int ivBackId = R.id.iv_back;
        final AppCompatImageView ivBack = ViewBindings.findChildViewById(view, ivBackId);
        if (ivBack != null) {
            final int tvCountId = R.id.tv_count;
            final AppCompatTextView tvCount = ViewBindings.findChildViewById(view, tvCountId);
            if (tvCount != null) {
                final int tvTaskNameId = R.id.tv_task_name;
                final AppCompatTextView tvTaskName = ViewBindings.findChildViewById(view, tvTaskNameId);
                if (tvTaskName != null) {
                    final int viewPagerId = R.id.viewPager;
                    final ViewPager viewPager = ViewBindings.findChildViewById(view, viewPagerId);
                    if (viewPager != null) {
                        // The root cast assumes the layout's top view is a ConstraintLayout. Any
                        // other root type throws ClassCastException here, after all children were
                        // found.
                        return new ActivityPhotoPreviewBinding((ConstraintLayout)view, ivBack, tvCount, tvTaskName, viewPager);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewPagerId)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvTaskNameId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(tvCountId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ivBackId)));
        }
    }
    
    public static ActivityPhotoPreviewBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ActivityPhotoPreviewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is always false in this call, so the returned view is the layout's own
        // root, which bind requires. The parent is used only for layout params and, when
        // attachToParent is true, for addView.
        final View root = layoutInflater.inflate(R.layout.activity_photo_preview, viewGroup, false);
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
