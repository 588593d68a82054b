/*
 * Binds the task requirement item, an icon and a text view under a ConstraintLayout root, for
 * callers that fill them in after inflation. inflate builds R.layout.view_task_require and
 * delegates to bind. bind searches for iv_icon and then tv_text, and throws with the resource name
 * of whichever is missing first.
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

public final class ViewTaskRequireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvText;

  public ViewTaskRequireBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout params taken from a parent, which the caller can add
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_task_require, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskRequireBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block keeps every failure on one exit: a break skips the constructor and falls
    // through to the exception built from the current id.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewTaskRequireBinding((ConstraintLayout) rootView, ivIcon, tvText);
    }
    // Converts the int id to its full resource name so the message shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
