/*
 * Binds the view_fill_choice_task layout: a root ConstraintLayout with four required children,
 * arrow_down, gray_line, tv_fill_choice and tv_title. Both inflate overloads feed the new tree
 * into bind. bind looks the children up one by one in that fixed order. The first lookup that
 * returns null ends the search, and the exception names that id, so a binding exists only when all
 * four children were found.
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

public final class ViewFillChoiceTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowDown;

  /**
   * Typed as plain View, so whatever view carries the gray_line id is accepted without a type
   * restriction.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final AppCompatTextView tvFillChoice;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ViewFillChoiceTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowDown, @NonNull View grayLine,
      @NonNull AppCompatTextView tvFillChoice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.grayLine = grayLine;
    this.tvFillChoice = tvFillChoice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFillChoiceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFillChoiceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the addView below does the attaching and
    // fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_fill_choice_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFillChoiceTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The order of these four lookups decides the error message. For example, with gray_line and
      // tv_title both missing, id is R.id.gray_line when the break happens, so gray_line is the
      // one reported.
      id = R.id.arrow_down;
      AppCompatImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.tv_fill_choice;
      AppCompatTextView tvFillChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvFillChoice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children are non-null by this point. The root must still be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ViewFillChoiceTaskBinding((ConstraintLayout) rootView, arrowDown, grayLine,
          tvFillChoice, tvTitle);
    }
    // getResourceName gives "package:type/entry", e.g. "cn.weltetro.app:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
