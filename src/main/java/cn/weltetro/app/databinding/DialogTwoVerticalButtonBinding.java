/*
 * Binds the dialog_two_vertical_button layout to three AppCompatTextView fields and two plain View
 * fields under a ConstraintLayout root. Callers get a binding from inflate or bind and then use
 * its final fields. bind checks each id first, so every field of a returned binding is non-null.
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

public final class DialogTwoVerticalButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBottom;

  @NonNull
  public final AppCompatTextView btnTop;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogTwoVerticalButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBottom, @NonNull AppCompatTextView btnTop,
      @NonNull View line1, @NonNull View line2, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnTop = btnTop;
    this.line1 = line1;
    this.line2 = line2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoVerticalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attachToParent must stay false here; otherwise the longer overload
    // would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoVerticalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach true here would make inflate return the parent, and the cast in bind would
    // then see the parent. Attaching is done by addView instead.
    View root = inflater.inflate(R.layout.dialog_two_vertical_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoVerticalButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btn_bottom comes before btn_top, following the field order rather than any layout
      // position. The order only decides which id a failure reports.
      id = R.id.btn_bottom;
      AppCompatTextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_top;
      AppCompatTextView btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each argument is a checked non-null lookup. The cast of rootView is the one step not
      // checked here.
      return new DialogTwoVerticalButtonBinding((ConstraintLayout) rootView, btnBottom, btnTop,
          line1, line2, tvTitle);
    }
    // The message names the first failed id in full, for example cn.weltetro.app:id/btn_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
