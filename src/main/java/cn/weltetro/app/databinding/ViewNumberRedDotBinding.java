/*
 * Binds the view_number_red_dot layout, a ConstraintLayout root with one text view, tv_number.
 * inflate builds the tree and bind looks up that one child, throwing NullPointerException with its
 * resource name when it is missing.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ViewNumberRedDotBinding implements ViewBinding {
  /**
   * Root of the red-dot layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNumber;

  public ViewNumberRedDotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds separately; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_number_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberRedDotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // id is assigned only once, so the break always reports tv_number.
    missingId: {
      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewNumberRedDotBinding((ConstraintLayout) rootView, tvNumber);
    }
    // Resolves tv_number's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
