/*
 * Holds typed references to the three child views of the view_item_single_choice layout under a
 * ConstraintLayout root. Both inflate overloads build the view tree from resources and pass it to
 * bind, which looks up each child by id and stops at the first one it cannot find. Callers then
 * reach the views through final fields that are set once in the constructor and never reassigned.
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

public final class ViewItemSingleChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvOption;

  public ViewItemSingleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRadio, @NonNull View line,
      @NonNull AppCompatTextView tvOption) {
    this.rootView = rootView;
    this.ivRadio = ivRadio;
    this.line = line;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is built without a parent's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so parent can supply layout params while
    // the add happens in the next step; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSingleChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_radio;
      AppCompatImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_option;
      AppCompatTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes bind
      // throw ClassCastException here.
      return new ViewItemSingleChoiceBinding((ConstraintLayout) rootView, ivRadio, line, tvOption);
    }
    // getResourceName turns the int id into its full resource name, so a missing tv_option is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
