/*
 * Wraps the views of the fragment_set_manager layout: the ConstraintLayout root, a divider view, a
 * RecyclerView, a tip text and a TitleBar. inflate builds the tree from that layout and hands its
 * root to bind, which looks up the four children by ID and stores them in final fields next to the
 * root. Callers can use either inflate overload or pass an already-inflated root to bind. Every
 * path ends in bind, so a layout missing any of the four IDs fails the same way, with a
 * NullPointerException naming the missing resource.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentSetManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvManagers;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final TitleBar titleBar;

  public FragmentSetManagerBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvManagers, @NonNull AppCompatTextView tip,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.line = line;
    this.rvManagers = rvManagers;
    this.tip = tip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters for the root. The
    // addView call below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_set_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // first missing view, and the message below names that view.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_managers;
      RecyclerView rvManagers = ViewBindings.findChildViewById(rootView, id);
      if (rvManagers == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentSetManagerBinding((ConstraintLayout) rootView, line, rvManagers, tip,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
