/*
 * Binds the fragment_personal_info layout: a root ConstraintLayout plus seven child views kept in
 * final fields. Both inflate overloads inflate the layout detached, optionally add it to a parent,
 * and pass the root to bind. bind looks the seven children up in field order and constructs the
 * object only when every one is found. Otherwise it throws a NullPointerException naming the
 * missing id, so it never returns an instance with an absent view.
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
import cn.weltetro.app.ui.widget.RoundAvatarView;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view under iv_avatar must be a RoundAvatarView or a subclass. findChildViewById returns a
   * generic type, so a different class fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundAvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvPrivacyService;

  @NonNull
  public final AppCompatTextView tvQuit;

  @NonNull
  public final AppCompatTextView tvRevoke;

  /**
   * Stores the views without checks; bind is the path that finds each one first.
   */
  public FragmentPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundAvatarView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvPhoneNumber,
      @NonNull AppCompatTextView tvPrivacyService, @NonNull AppCompatTextView tvQuit,
      @NonNull AppCompatTextView tvRevoke) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvNick = tvNick;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrivacyService = tvPrivacyService;
    this.tvQuit = tvQuit;
    this.tvRevoke = tvRevoke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; attaching,
    // if asked, follows below.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed check leaves this block with id still set to the id just tried. With both
    // tv_nick and tv_revoke missing, tv_nick is reported because it is checked earlier.
    missingId: {
      id = R.id.iv_avatar;
      RoundAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_privacy_service;
      AppCompatTextView tvPrivacyService = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyService == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      AppCompatTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_revoke;
      AppCompatTextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      // Runs only once all seven lookups have succeeded; the root cast happens here.
      return new FragmentPersonalInfoBinding((ConstraintLayout) rootView, ivAvatar, ivBack, tvNick,
          tvPhoneNumber, tvPrivacyService, tvQuit, tvRevoke);
    }
    // The message carries the full resource name, for example "cn.weltetro.app:id/tv_quit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
