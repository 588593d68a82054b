/*
 * Binds the fragment_select_member layout, holding its root ConstraintLayout and five children,
 * among them an InputEditText, a RecyclerView and a TitleBar. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and pass the root to bind. bind looks up the
 * five children in field order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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
import cn.weltetro.app.ui.widget.InputEditText;
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentSelectMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InputEditText ietSearch;

  /**
   * Plain View, so bind accepts any view class under the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Assigns the views unchecked; bind finds and null-checks each before calling this.
   */
  public FragmentSelectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputEditText ietSearch, @NonNull View line, @NonNull RecyclerView rvMembers,
      @NonNull AppCompatTextView tip, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ietSearch = ietSearch;
    this.line = line;
    this.rvMembers = rvMembers;
    this.tip = tip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root itself, not parent.
    View root = inflater.inflate(R.layout.fragment_select_member, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // With iet_search and title_bar both missing, iet_search is named, as its lookup runs first.
    missingId: {
      id = R.id.iet_search;
      InputEditText ietSearch = ViewBindings.findChildViewById(rootView, id);
      if (ietSearch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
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

      // Reached only when all five lookups found a view; the root is cast here.
      return new FragmentSelectMemberBinding((ConstraintLayout) rootView, ietSearch, line, rvMembers,
          tip, titleBar);
    }
    // The break left id at the failed lookup, giving a message like "Missing required view with
    // ID: cn.weltetro.app:id/rv_members".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
