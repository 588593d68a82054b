/*
 * Binds the fragment_task_execute layout, exposing its back image, divider, RecyclerView of
 * requirements, task name text and done button alongside the ConstraintLayout root. Both inflate
 * overloads lead into bind, which looks up the five children in declaration order. It builds the
 * binding only when none is missing; otherwise it throws a NullPointerException carrying the
 * resource name of the first absent view.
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
import cn.weltetro.app.ui.widget.Button;

/**
 * Binds fragment_task_execute. tvDone is typed as cn.weltetro.app.ui.widget.Button, not the
 * framework Button, so the view with ID tv_done must be of that class.
 */
public final class FragmentTaskExecuteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRequire;

  @NonNull
  public final Button tvDone;

  @NonNull
  public final AppCompatTextView tvTaskName;

  public FragmentTaskExecuteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull View line, @NonNull RecyclerView rvRequire,
      @NonNull Button tvDone, @NonNull AppCompatTextView tvTaskName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.line = line;
    this.rvRequire = rvRequire;
    this.tvDone = tvDone;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is done separately, so bind
    // receives the inflated root itself rather than the parent that LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_task_execute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskExecuteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_require;
      RecyclerView rvRequire = ViewBindings.findChildViewById(rootView, id);
      if (rvRequire == null) {
        break missingId;
      }

      id = R.id.tv_done;
      // This lookup is typed to the app's Button widget, and the cast happens on assignment. A
      // view of a different class at tv_done therefore throws ClassCastException before the null
      // check runs.
      Button tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new FragmentTaskExecuteBinding((ConstraintLayout) rootView, ivBack, line, rvRequire,
          tvDone, tvTaskName);
    }
    // The message uses the resource name rather than the number. For example, a layout without
    // rv_require produces text ending in id/rv_require.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
