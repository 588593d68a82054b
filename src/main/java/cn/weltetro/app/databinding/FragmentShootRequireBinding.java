/*
 * Holds typed references to the views of the fragment_shoot_require layout: a TitleBar, a divider,
 * a RecyclerView of photos, a nested ConstraintLayout for a count area, an arrow image, and three
 * text views for count, delete and tip. The static inflate overloads create the tree from that
 * layout and pass its root to bind. bind resolves the eight child IDs in a fixed order and
 * constructs the binding only once all of them are found. The fields are final and set once, so
 * the object reflects the tree as it was when bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentShootRequireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvTip;

  public FragmentShootRequireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCount, @NonNull AppCompatImageView ivArrow, @NonNull View line,
      @NonNull RecyclerView rvPhotos, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.clCount = clCount;
    this.ivArrow = ivArrow;
    this.line = line;
    this.rvPhotos = rvPhotos;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShootRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShootRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from parent
    // without adding it. The addView below does the attaching, so a call with a null parent and
    // attachToParent true reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_shoot_require, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShootRequireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_count;
      // findChildViewById searches rootView's descendants, and its result is cast to the declared
      // type at this assignment. A view with this ID but another class therefore throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails with ClassCastException if it is
      // handed a root of another class.
      return new FragmentShootRequireBinding((ConstraintLayout) rootView, clCount, ivArrow, line,
          rvPhotos, titleBar, tvCount, tvDelete, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
