/*
 * Holds the view_avatar layout's root ConstraintLayout together with two children: a
 * RoundImageView with id iv_avatar and a text view with id tv_default_avatar. inflate creates the
 * view tree and passes it to bind. bind resolves both children in a fixed order and stops at the
 * first one it cannot find. A binding is therefore only built when both views exist under the
 * root.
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

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvDefaultAvatar;

  public ViewAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivAvatar,
      @NonNull AppCompatTextView tvDefaultAvatar) {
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
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters to the inflated root, but the root joins parent only through
    // the addView call below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // iv_avatar is checked before tv_default_avatar. If both are missing, the exception names
      // iv_avatar, because the break leaves id at that value.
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

      // Both children are found by this point. The cast still requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ViewAvatarBinding((ConstraintLayout) rootView, ivAvatar, tvDefaultAvatar);
    }
    // Message example: "Missing required view with ID: cn.weltetro.app:id/tv_default_avatar" when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
