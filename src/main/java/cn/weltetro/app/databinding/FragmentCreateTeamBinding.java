/*
 * Wraps the inflated create-team layout so callers reach its five required child views through
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves
 * each child by id, stops at the first one absent, and only then builds the instance. getRoot
 * returns the ConstraintLayout root so it can be placed in a view hierarchy.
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
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.TitleBar;
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class FragmentCreateTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapperEditTextView etInput;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView teamName;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as the app's own Button from cn.weltetro.app.ui.widget, so callers get that class's API
   * rather than android.widget.Button's.
   */
  @NonNull
  public final Button tvCreate;

  public FragmentCreateTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView etInput, @NonNull View line,
      @NonNull AppCompatTextView teamName, @NonNull TitleBar titleBar, @NonNull Button tvCreate) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.line = line;
    this.teamName = teamName;
    this.titleBar = titleBar;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-derived layout params,
    // so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs,
    // not the parent. A given parent still supplies layout params. Passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.et_input;
      WrapperEditTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.team_name;
      AppCompatTextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_create;
      Button tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Every lookup above
      // succeeded, so all fields hold non-null views.
      return new FragmentCreateTeamBinding((ConstraintLayout) rootView, etInput, line, teamName,
          titleBar, tvCreate);
    }
    // Example: if both line and team_name are absent, id still holds R.id.line because the block
    // exits at the first failed check, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
