/*
 * Binds the view_choice_selector layout, whose root is itself the text view. The binding therefore
 * has no children to look up: rootView and tvChoice refer to the same AppCompatTextView. Both
 * inflate overloads end in bind, which only null-checks and casts.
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

public final class ViewChoiceSelectorBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvChoice;

  public ViewChoiceSelectorBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvChoice) {
    this.rootView = rootView;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoiceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoiceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView below. The inflater itself
    // never attaches the view.
    View root = inflater.inflate(R.layout.view_choice_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoiceSelectorBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of surfacing as a later failure
    // inside the cast or the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any view other than an AppCompatTextView.
    AppCompatTextView tvChoice = (AppCompatTextView) rootView;

    // The same object fills both fields, so a change made through tvChoice is also seen through
    // getRoot.
    return new ViewChoiceSelectorBinding(tvChoice, tvChoice);
  }
}
