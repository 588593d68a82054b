/*
 * Binds dialog_invite_join_team: its ConstraintLayout root plus a project Button, an AvatarView, a
 * plain View, a TitleBar and two text views. Either inflate overload ends in bind, which resolves
 * these six children by ID in declaration order. It stops at the first one absent and throws with
 * that ID's resource name. The binding exposes the views as final public fields and the root
 * through getRoot, which returns the same object on every call.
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
import cn.weltetro.app.ui.widget.AvatarView;
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.TitleBar;

public final class DialogInviteJoinTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Typed only as View, so its lookup succeeds for any view class placed under the line ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvUserName;

  public DialogInviteJoinTeamBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull AvatarView ivAvatar, @NonNull View line, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvTeamName, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.titleBar = titleBar;
    this.tvTeamName = tvTeamName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only as a source of layout parameters during inflation. Attaching is done
    // here by addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // Three project widgets are looked up here: Button, AvatarView and TitleBar. If the view under
    // one of their IDs is another class, the assignment throws a ClassCastException before the
    // null check, rather than the missing-view exception.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new DialogInviteJoinTeamBinding((ConstraintLayout) rootView, btnJoin, ivAvatar, line,
          titleBar, tvTeamName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
