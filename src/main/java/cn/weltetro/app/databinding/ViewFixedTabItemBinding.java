/*
 * Binds the view_fixed_tab_item layout: a root ConstraintLayout with an indicator view and a
 * tab_title text view. Inflation is available only through the three-argument inflate, which feeds
 * bind. bind looks up indicator and then tab_title and stops at the first missing one with a
 * NullPointerException naming its id.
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

public final class ViewFixedTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the indicator id may belong to any view type.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final AppCompatTextView tabTitle;

  public ViewFixedTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFixedTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters. The addView below is where
    // the view is attached, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_fixed_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFixedTabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order matters for the message: with both children missing, the exception reports
      // indicator, because id still holds R.id.indicator at the break.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewFixedTabItemBinding((ConstraintLayout) rootView, indicator, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
