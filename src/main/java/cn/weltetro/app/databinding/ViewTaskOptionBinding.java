/*
 * Gives typed access to the task option row, an input field and a delete icon inside a
 * ConstraintLayout root. inflate builds R.layout.view_task_option and passes the root to bind.
 * bind looks up both children in order and throws naming the first one absent, so a returned
 * binding always has both fields set.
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
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class ViewTaskOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapperEditTextView aetInput;

  @NonNull
  public final AppCompatImageView ivDelete;

  public ViewTaskOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView aetInput, @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.aetInput = aetInput;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_task_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If aet_input is missing, the break fires before iv_delete is searched, so the exception
    // reports aet_input even when both views are absent.
    missingId: {
      id = R.id.aet_input;
      WrapperEditTextView aetInput = ViewBindings.findChildViewById(rootView, id);
      if (aetInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast is not checked beforehand.
      return new ViewTaskOptionBinding((ConstraintLayout) rootView, aetInput, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
