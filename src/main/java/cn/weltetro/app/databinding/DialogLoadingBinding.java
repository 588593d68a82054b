/*
 * Wraps dialog_loading's ConstraintLayout root and its one CircularProgressIndicator. inflate
 * builds the tree and bind looks up the indicator under R.id.loading.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loading;

  public DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // With a single required child, bind needs no labeled block. It throws directly when the
    // indicator is missing, naming the ID via getResourceName.
    int id = R.id.loading;
    CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws a
    // ClassCastException here.
    return new DialogLoadingBinding((ConstraintLayout) rootView, loading);
  }
}
