/*
 * Binds the join-team layout, exposing its two buttons, input field, clear icon, divider, team
 * card, name label and title bar as typed fields. Either inflate overload inflates the layout and
 * calls bind, which can also be called on a root inflated elsewhere. bind looks up the eight
 * children in a fixed order and throws naming the first one absent, so a binding it returns has no
 * null field. getRoot returns the ConstraintLayout root.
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
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.TeamCardView;
import cn.weltetro.app.ui.widget.TitleBar;
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class FragmentJoinTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final WrapperEditTextView etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final View line;

  /**
   * The app's TeamCardView widget. Like every other child it is required, so a layout without it
   * fails bind.
   */
  @NonNull
  public final TeamCardView teamCard;

  @NonNull
  public final AppCompatTextView teamName;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Keeps the references without validating them. bind is the path that checks each one first.
   */
  public FragmentJoinTeamBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull Button btnSearch, @NonNull WrapperEditTextView etInput,
      @NonNull AppCompatImageView ivClear, @NonNull View line, @NonNull TeamCardView teamCard,
      @NonNull AppCompatTextView teamName, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnSearch = btnSearch;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.line = line;
    this.teamCard = teamCard;
    this.teamName = teamName;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, as bind expects.
    // The parent, when given, only shapes layout params here. Passing true for attachToParent
    // requires a non-null parent, which then adds the root.
    View root = inflater.inflate(R.layout.fragment_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Checks go in field order, and the first null ends the block. Only one missing id is ever
    // reported, even if several are absent.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.team_card;
      TeamCardView teamCard = ViewBindings.findChildViewById(rootView, id);
      if (teamCard == null) {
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

      // All eight lookups succeeded by this point. The cast requires the layout root to be a
      // ConstraintLayout, or a ClassCastException is thrown instead.
      return new FragmentJoinTeamBinding((ConstraintLayout) rootView, btnJoin, btnSearch, etInput,
          ivClear, line, teamCard, teamName, titleBar);
    }
    // Example: if iv_clear and team_card are both missing, the block exits at iv_clear, so the
    // message names R.id.iv_clear only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
