/*
 * Binds the view_ok_button layout, whose root is itself an AppCompatTextView and has no children
 * to look up. bind casts the root, and rootView and tvSave refer to the same object.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.weltetro.app.R;

public final class ViewOkButtonBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * bind passes the same view as both arguments, so both fields are one object.
   */
  public ViewOkButtonBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the button has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and the add is done separately; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ok_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOkButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this check makes a null root fail
    // at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AppCompatTextView throws ClassCastException here.
    AppCompatTextView tvSave = (AppCompatTextView) rootView;

    return new ViewOkButtonBinding(tvSave, tvSave);
  }
}
