/*
 * Binds the dialog_select_shoot_count layout to two typed fields, a RecyclerView and a TitleBar,
 * under a ConstraintLayout root. inflate builds the tree and calls bind. bind checks both children
 * before it constructs the binding, so neither field is ever null once a binding exists.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.TitleBar;

public final class DialogSelectShootCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCounts;

  @NonNull
  public final TitleBar titleBar;

  public DialogSelectShootCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCounts, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvCounts = rvCounts;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectShootCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectShootCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to create layout params for the root. Attaching is left to
    // addView, so inflate returns the root itself and bind receives that root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_select_shoot_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectShootCountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // rv_counts is looked up before title_bar, so if both are missing the exception names
      // rv_counts.
      id = R.id.rv_counts;
      RecyclerView rvCounts = ViewBindings.findChildViewById(rootView, id);
      if (rvCounts == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new DialogSelectShootCountBinding((ConstraintLayout) rootView, rvCounts, titleBar);
    }
    // This line is reached only through a break, and id still holds the value of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
