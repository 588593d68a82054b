/*
 * Binds the view_loading layout, a ConstraintLayout holding a Material CircularProgressIndicator
 * and a text view. inflate builds the tree, and bind checks for both children before it creates
 * the binding. If either child is absent, bind throws NullPointerException with that child's
 * resource name.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewLoadingBinding implements ViewBinding {
  /**
   * Root of the loading layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Material progress indicator found under the loading id.
   */
  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final AppCompatTextView loadingText;

  public ViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loading, @NonNull AppCompatTextView loadingText) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and the add is done separately; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if loading is found but loading_text is not, id holds R.id.loading_text at the
    // break, and the message names loading_text.
    missingId: {
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewLoadingBinding((ConstraintLayout) rootView, loading, loadingText);
    }
    // Builds the exception message from the resource name of the id left at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
