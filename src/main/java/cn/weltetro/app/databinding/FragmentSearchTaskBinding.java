/*
 * Binds the fragment_search_task layout, holding its root ConstraintLayout and three children: a
 * SearchInputEditText, an AppCompatImageView and a plain View. The inflate overloads build the
 * view tree and pass its root to bind. bind finds the three children under it in a fixed order and
 * constructs the binding only if all exist.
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
import cn.weltetro.app.ui.widget.SearchInputEditText;

public final class FragmentSearchTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchInputEditText etInput;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Plain View, so any view class under top_bg satisfies bind.
   */
  @NonNull
  public final View topBg;

  public FragmentSearchTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchInputEditText etInput, @NonNull AppCompatImageView ivClose,
      @NonNull View topBg) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no LayoutParams come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so root is the layout root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_search_task, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // With both et_input and top_bg missing, et_input is reported because it is looked up first.
    missingId: {
      id = R.id.et_input;
      SearchInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentSearchTaskBinding((ConstraintLayout) rootView, etInput, ivClose, topBg);
    }
    // The name takes the form "cn.weltetro.app:id/et_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
