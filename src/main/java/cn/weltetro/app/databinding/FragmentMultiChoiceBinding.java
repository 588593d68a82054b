/*
 * Binds the five child views of R.layout.fragment_multi_choice, plus its ConstraintLayout root,
 * into one object of final fields. inflate creates the tree and defers to bind, which looks up
 * each id in turn and either returns a complete binding or throws for the first missing id.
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

public final class FragmentMultiChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentMultiChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull View line, @NonNull RecyclerView rvOptions,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.rvOptions = rvOptions;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its XML layout_ attributes go unused until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_choice, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView would be called on
    // null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one exit: a break from any of them skips the constructor call and
    // lands on the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_options;
      // A view found under this id that is not a RecyclerView fails the assignment with
      // ClassCastException instead of reaching the missing-view path.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMultiChoiceBinding((ConstraintLayout) rootView, ivClose, line, rvOptions,
          tvOk, tvTitle);
    }
    // E.g. "cn.weltetro.app:id/rv_options" if that view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
