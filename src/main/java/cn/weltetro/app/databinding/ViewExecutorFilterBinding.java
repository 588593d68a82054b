/*
 * Wraps the view_executor_filter layout: a root ConstraintLayout holding a RecyclerView with id
 * rv_executors. Inflating goes through the two inflate overloads into bind. bind resolves the
 * RecyclerView among the root's children and throws a NullPointerException naming the id when it
 * is missing. The binding does not configure the RecyclerView; that is left to whoever holds the
 * binding.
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

public final class ViewExecutorFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvExecutors;

  public ViewExecutorFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvExecutors) {
    this.rootView = rootView;
    this.rvExecutors = rvExecutors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExecutorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The view gets no container layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExecutorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the only attachment is the explicit addView below, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_executor_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExecutorFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rv_executors;
      RecyclerView rvExecutors = ViewBindings.findChildViewById(rootView, id);
      if (rvExecutors == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise it throws ClassCastException.
      return new ViewExecutorFilterBinding((ConstraintLayout) rootView, rvExecutors);
    }
    // Example message: "Missing required view with ID: cn.weltetro.app:id/rv_executors".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
