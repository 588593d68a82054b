/*
 * Binds the view_round_avatar layout: a ConstraintLayout root with a RoundImageView and a text
 * view named tv_default_avatar. inflate builds the tree and passes it to bind. bind looks up both
 * children in order and returns a binding only when both exist, otherwise it throws with the first
 * missing id's name.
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
import cn.weltetro.app.ui.widget.RoundImageView;

public final class ViewRoundAvatarBinding implements ViewBinding {
  /**
   * Root of the avatar layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvDefaultAvatar;

  /**
   * Stores both children unchecked; bind is what ensures each was found.
   */
  public ViewRoundAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull AppCompatTextView tvDefaultAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDefaultAvatar = tvDefaultAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds manually; attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_round_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if iv_avatar is absent, the break happens with id equal to R.id.iv_avatar,
    // tv_default_avatar is never looked up, and the message names iv_avatar.
    missingId: {
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_default_avatar;
      AppCompatTextView tvDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultAvatar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewRoundAvatarBinding((ConstraintLayout) rootView, ivAvatar, tvDefaultAvatar);
    }
    // Turns the id left at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
