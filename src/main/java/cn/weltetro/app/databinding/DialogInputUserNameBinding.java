/*
 * Binds dialog_input_user_name's ConstraintLayout root, a WrapperEditTextView and a project Button
 * to final fields. inflate creates the tree and bind resolves both children by ID, throwing if
 * either is missing.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class DialogInputUserNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared with the project's WrapperEditTextView type, so the view under input_name must be
   * that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final WrapperEditTextView inputName;

  @NonNull
  public final Button tvDone;

  public DialogInputUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView inputName, @NonNull Button tvDone) {
    this.rootView = rootView;
    this.inputName = inputName;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent can still provide layout parameters. When
    // attachToParent is true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputUserNameBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a missing input_name is reported even if tv_done is also absent,
    // since the block exits at the first null.
    missingId: {
      id = R.id.input_name;
      WrapperEditTextView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.tv_done;
      Button tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new DialogInputUserNameBinding((ConstraintLayout) rootView, inputName, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
