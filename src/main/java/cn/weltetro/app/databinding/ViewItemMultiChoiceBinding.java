/*
 * Binds the view_item_multi_choice layout, giving typed access to its check-box image, a divider
 * view and the option text. Each inflate overload inflates that layout and passes the result to
 * bind. bind resolves iv_check_box, line and tv_option in that order and throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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

public final class ViewItemMultiChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheckBox;

  /**
   * Declared as plain View, so any widget class carrying the line id satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvOption;

  public ViewItemMultiChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheckBox, @NonNull View line,
      @NonNull AppCompatTextView tvOption) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.line = line;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; with a null parent the inflater has no parent to build layout
    // params from, so the caller supplies a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, after inflation, so the inflater itself never
    // attaches the view.
    View root = inflater.inflate(R.layout.view_item_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMultiChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check_box;
      AppCompatImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.line;
      // R.id.line is also used in ViewItemNoticeCardBinding; the search is limited to this
      // rootView, so only this layout's divider matches.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_option;
      AppCompatTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // All three children were found; the cast of rootView is the last point that can fail.
      return new ViewItemMultiChoiceBinding((ConstraintLayout) rootView, ivCheckBox, line, tvOption
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
