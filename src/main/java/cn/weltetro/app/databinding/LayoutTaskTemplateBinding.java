/*
 * Binds the task template layout, giving typed access to a bottom background, a title area and
 * three image views under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind looks up the five children by id in a fixed order and builds the binding only once
 * all are found; otherwise it throws a NullPointerException with the first missing id.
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

public final class LayoutTaskTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivShoot;

  public LayoutTaskTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatImageView ivShoot) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivShoot = ivShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root instead of parent. parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_task_template, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. With false, the caller gets a detached
      // root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskTemplateBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checks run from bottom_bg to iv_shoot. If iv_back and iv_empty were both missing, the
      // error would name iv_back.
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      AppCompatImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      // All five views were found. The cast fails if the layout's root is not a ConstraintLayout.
      return new LayoutTaskTemplateBinding((ConstraintLayout) rootView, bottomBg, clTitle, ivBack,
          ivEmpty, ivShoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
