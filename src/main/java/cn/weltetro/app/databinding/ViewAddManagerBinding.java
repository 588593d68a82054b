/*
 * Wraps the view_add_manager layout's root ConstraintLayout and its iv_add image view. The three
 * entry points nest in one direction: inflate without a parent calls the three-argument inflate,
 * and that calls bind. bind finds iv_add among the root's children and fails with a
 * NullPointerException when it is missing. Callers that already hold an inflated tree can call
 * bind directly.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ViewAddManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  public ViewAddManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout parameters from a container and is not attached. For
    // example, inflate(inflater) behaves exactly like inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the addView below is the only
    // place the view joins parent. A null parent combined with true fails at that addView call.
    View root = inflater.inflate(R.layout.view_add_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddManagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after iv_add
      // was already found.
      return new ViewAddManagerBinding((ConstraintLayout) rootView, ivAdd);
    }
    // id still holds the lookup that failed, so the message names it, e.g. "Missing required view
    // with ID: cn.weltetro.app:id/iv_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
