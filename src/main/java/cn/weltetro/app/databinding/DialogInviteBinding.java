/*
 * Holds the views of dialog_invite under its ConstraintLayout root: a back image, two plain Views,
 * two LinearLayouts and a text view. The one-argument inflate forwards to the three-argument one
 * with no parent. That one inflates the layout, optionally attaches it, and passes the root to
 * bind. bind finds the six children by ID and builds the binding, or throws naming the first ID it
 * could not find.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class DialogInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llByPhone;

  @NonNull
  public final LinearLayout llByWechat;

  @NonNull
  public final AppCompatTextView tvInviteTip;

  /**
   * The constructor only stores references and checks nothing at run time despite the annotations.
   * Callers that build a binding directly, rather than through bind, must supply views they have
   * already found.
   */
  public DialogInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llByPhone, @NonNull LinearLayout llByWechat,
      @NonNull AppCompatTextView tvInviteTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.llByPhone = llByPhone;
    this.llByWechat = llByWechat;
    this.tvInviteTip = tvInviteTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached, and callers
    // attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in field order: iv_back, line1, line2, then the two LinearLayouts, then
    // tv_invite_tip. For example, a missing line2 with the rest present leaves id set to
    // R.id.line2 at the break, and the later lookups never run.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_by_phone;
      LinearLayout llByPhone = ViewBindings.findChildViewById(rootView, id);
      if (llByPhone == null) {
        break missingId;
      }

      id = R.id.ll_by_wechat;
      LinearLayout llByWechat = ViewBindings.findChildViewById(rootView, id);
      if (llByWechat == null) {
        break missingId;
      }

      id = R.id.tv_invite_tip;
      AppCompatTextView tvInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTip == null) {
        break missingId;
      }

      return new DialogInviteBinding((ConstraintLayout) rootView, ivBack, line1, line2, llByPhone,
          llByWechat, tvInviteTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
