/*
 * Wraps the view_input_editor layout: a root ConstraintLayout holding a WrapperEditTextView with
 * id et_input and an image view with id iv_clear. The binding only keeps the references and adds
 * no listeners or behaviour between the two views. Inflation flows from the one-argument inflate
 * through the three-argument form into bind. bind resolves et_input and then iv_clear and throws a
 * NullPointerException naming the first missing id, so both fields are non-null in any binding
 * returned.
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

public final class ViewInputEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapperEditTextView etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  public ViewInputEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView etInput, @NonNull AppCompatImageView ivClear) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view joins parent only through the addView below, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_input_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputEditorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The view found under et_input must be assignable to WrapperEditTextView for this
      // assignment to succeed. Since it is checked first, it is the id reported when both children
      // are missing.
      id = R.id.et_input;
      WrapperEditTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewInputEditorBinding((ConstraintLayout) rootView, etInput, ivClear);
    }
    // For example, with iv_clear absent the message reads "Missing required view with ID:
    // cn.weltetro.app:id/iv_clear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
