/*
 * Wraps the view_filter_text layout: a root ConstraintLayout with an iv_drop_down image view and a
 * tv_text text view. There is only the three-argument inflate, so callers pass a parent, possibly
 * null, and an attach flag. bind does the id lookups in order. If a child is missing, bind throws
 * a NullPointerException that names it, rather than leaving that field null.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ViewFilterTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatTextView tvText;

  public ViewFilterTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDropDown, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. When attachToParent is true, the addView below
    // attaches the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_filter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // iv_drop_down is resolved before tv_text, so if both are absent the error names
      // iv_drop_down.
      id = R.id.iv_drop_down;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ViewFilterTextBinding((ConstraintLayout) rootView, ivDropDown, tvText);
    }
    // The message example "Missing required view with ID: cn.weltetro.app:id/tv_text" appears when
    // only tv_text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
