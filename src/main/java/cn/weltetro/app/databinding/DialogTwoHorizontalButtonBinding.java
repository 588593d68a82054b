/*
 * Exposes the dialog_two_horizontal_button layout as typed fields: four AppCompatTextView fields,
 * a nested ConstraintLayout, an AppCompatImageView and a plain View. inflate creates the tree and
 * delegates to bind, so both entry points share one validation path. bind looks up seven ids in
 * order and constructs the binding only when every view is found; otherwise it throws with the
 * name of the first missing id.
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

public final class DialogTwoHorizontalButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final ConstraintLayout clRightBtn;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogTwoHorizontalButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull ConstraintLayout clRightBtn, @NonNull AppCompatImageView ivIcon,
      @NonNull View line, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clRightBtn = clRightBtn;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoHorizontalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoHorizontalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, which bind needs for its cast.
    // addView attaches it only when requested.
    View root = inflater.inflate(R.layout.dialog_two_horizontal_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoHorizontalButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run btn_left, btn_right, cl_right_btn, iv_icon, line, tv_message, tv_title. A
      // failure at any step leaves id at that step's value for the message.
      id = R.id.btn_left;
      AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cl_right_btn;
      ConstraintLayout clRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (clRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reachable only with all seven views non-null; the break path below skips it.
      return new DialogTwoHorizontalButtonBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          clRightBtn, ivIcon, line, tvMessage, tvTitle);
    }
    // The message uses the full resource name, for example cn.weltetro.app:id/btn_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
