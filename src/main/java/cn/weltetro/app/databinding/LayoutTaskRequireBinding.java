/*
 * Binds the task requirement layout: a title area with a back icon, a bottom background, a
 * FrameLayout container and four TaskRequireView items. inflate creates the tree and passes its
 * root to bind. bind looks up the eight children by id and hands them to the constructor in one
 * step. Fields are final, so the binding stays fixed to the views found at bind time. A missing id
 * makes bind throw a NullPointerException naming it instead of returning a partial binding.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.TaskRequireView;

public final class LayoutTaskRequireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The binding only exposes this FrameLayout. Nothing in this class adds content to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * All four TaskRequireView fields share one custom type, so each of their four ids must be
   * declared as that class in the layout.
   */
  @NonNull
  public final TaskRequireView taskFill;

  @NonNull
  public final TaskRequireView taskMultiChoice;

  @NonNull
  public final TaskRequireView taskShoot;

  @NonNull
  public final TaskRequireView taskSingleChoice;

  public LayoutTaskRequireBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageView ivBack, @NonNull TaskRequireView taskFill,
      @NonNull TaskRequireView taskMultiChoice, @NonNull TaskRequireView taskShoot,
      @NonNull TaskRequireView taskSingleChoice) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.clTitle = clTitle;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.taskFill = taskFill;
    this.taskMultiChoice = taskMultiChoice;
    this.taskShoot = taskShoot;
    this.taskSingleChoice = taskSingleChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which bind depends on.
    View root = inflater.inflate(R.layout.layout_task_require, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskRequireBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The four TaskRequireView lookups run fill, multi choice, shoot, then single choice. If
      // task_shoot and task_fill were both absent, the error would name task_fill.
      id = R.id.task_fill;
      TaskRequireView taskFill = ViewBindings.findChildViewById(rootView, id);
      if (taskFill == null) {
        break missingId;
      }

      id = R.id.task_multi_choice;
      TaskRequireView taskMultiChoice = ViewBindings.findChildViewById(rootView, id);
      if (taskMultiChoice == null) {
        break missingId;
      }

      id = R.id.task_shoot;
      TaskRequireView taskShoot = ViewBindings.findChildViewById(rootView, id);
      if (taskShoot == null) {
        break missingId;
      }

      id = R.id.task_single_choice;
      TaskRequireView taskSingleChoice = ViewBindings.findChildViewById(rootView, id);
      if (taskSingleChoice == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires a ConstraintLayout root.
      return new LayoutTaskRequireBinding((ConstraintLayout) rootView, bottomBg, clTitle,
          fragmentContainer, ivBack, taskFill, taskMultiChoice, taskShoot, taskSingleChoice);
    }
    // The full package:type/entry resource name of the first failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
