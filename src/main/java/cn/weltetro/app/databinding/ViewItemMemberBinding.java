/*
 * Binds the view_item_member layout and exposes an avatar, two image views and two text views as
 * typed final fields. Inflation goes through either inflate overload into bind. bind resolves
 * iv_avatar, iv_delete, iv_radio, tv_name and tv_role in sequence, and the shared id variable lets
 * a single throw site report whichever lookup failed first.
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

public final class ViewItemMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same iv_avatar id as in ViewInviteMemberBinding but a different widget type; each binding
   * searches only its own root, so the two do not clash.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRole;

  /**
   * Stores all five child references unchecked; only bind proves each one was found in the layout.
   */
  public ViewItemMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivRadio,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRole) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.ivRadio = ivRadio;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; with true, parent.addView
    // dereferences it.
    View root = inflater.inflate(R.layout.view_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The generic return is cast to AvatarView at this assignment, so a view with this id of
      // another class throws ClassCastException here, not a NullPointerException.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      AppCompatImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, with the first four found and tv_role absent, id ends as R.id.tv_role, and
      // the exception message names tv_role.
      id = R.id.tv_role;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Five successful lookups lead here; the root itself is cast, not searched, so it must be a
      // ConstraintLayout.
      return new ViewItemMemberBinding((ConstraintLayout) rootView, ivAvatar, ivDelete, ivRadio,
          tvName, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
