/*
 * Binds the view_item_team_card layout: a ConstraintLayout root with two text views used as
 * buttons, a copy image, an AvatarView and two text views for the team. The caller must supply a
 * LayoutInflater, a parent and an attach flag; inflate then builds the tree and passes it to bind.
 * bind resolves the six children in field order and either returns a complete binding or throws on
 * the first id it cannot find.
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
import cn.weltetro.app.ui.widget.AvatarView;

public final class ViewItemTeamCardBinding implements ViewBinding {
  /**
   * Root of the card layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnInvite;

  @NonNull
  public final AppCompatTextView btnQuit;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AvatarView teamAvatar;

  @NonNull
  public final AppCompatTextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvTeamNumber;

  /**
   * Assigns the references unchecked; only bind verifies that each one exists in the layout.
   */
  public ViewItemTeamCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnInvite, @NonNull AppCompatTextView btnQuit,
      @NonNull AppCompatImageView ivCopy, @NonNull AvatarView teamAvatar,
      @NonNull AppCompatTextView tvTeamName, @NonNull AppCompatTextView tvTeamNumber) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.btnQuit = btnQuit;
    this.ivCopy = ivCopy;
    this.teamAvatar = teamAvatar;
    this.tvTeamName = tvTeamName;
    this.tvTeamNumber = tvTeamNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTeamCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent can provide layout params, then adds the view only
    // when asked; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_item_team_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTeamCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order starting with btn_invite, and only the first gap is reported:
    // if both btn_quit and tv_team_name are absent, the exception names btn_quit.
    missingId: {
      id = R.id.btn_invite;
      AppCompatTextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      AppCompatTextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.team_avatar;
      AvatarView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      AppCompatTextView tvTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ViewItemTeamCardBinding((ConstraintLayout) rootView, btnInvite, btnQuit, ivCopy,
          teamAvatar, tvTeamName, tvTeamNumber);
    }
    // Reports the missing child by its resource name, resolved from the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
