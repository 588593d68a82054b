/*
 * Binds the view_search_input_edit_text layout: a ConstraintLayout root holding a
 * WrapperEditTextView, a clear icon and a search text view. Either inflate overload builds the
 * tree and hands it to bind. bind resolves the three children in the order et_input, iv_clear,
 * tv_search. If any child is absent, no binding is created and a NullPointerException names the
 * first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class ViewSearchInputEditTextBinding implements ViewBinding {
  /**
   * Root of the search bar layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapperEditTextView etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Keeps the references exactly as passed; only bind verifies they come from the layout.
   */
  public ViewSearchInputEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView etInput, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false; the add happens below,
    // and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_search_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchInputEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with et_input and iv_clear present but tv_search absent, id is R.id.tv_search at
    // the break, and the message names tv_search.
    missingId: {
      id = R.id.et_input;
      WrapperEditTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ViewSearchInputEditTextBinding((ConstraintLayout) rootView, etInput, ivClear,
          tvSearch);
    }
    // Looks up the resource name of the id held at the break for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
