/*
 * Binds the phone-login layout, giving callers typed access to its two input fields, their
 * containers and divider lines, back, check-box and WeChat icons, and text views for country code,
 * code request, protocol and title, plus the done button. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds the fourteen children in a fixed order and throws
 * naming the first one absent, so a binding it returns has every field non-null. getRoot returns
 * the ConstraintLayout root.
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
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class FragmentLoginWithPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.aetPhone, the only camel-case id in this layout. A layout edit must keep that
   * exact spelling or bind fails.
   */
  @NonNull
  public final WrapperEditTextView aetPhone;

  @NonNull
  public final WrapperEditTextView aetVerifyCode;

  /**
   * clPhone and clVerifyCode are nested ConstraintLayouts, each found by id apart from the root.
   */
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clVerifyCode;

  @NonNull
  public final View codeLine;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCheckBox;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  /**
   * Typed as the app's own Button widget even though its name starts with tv.
   */
  @NonNull
  public final Button tvDone;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores each view as passed, without checks. bind is the path that confirms all fourteen exist
   * before calling here.
   */
  public FragmentLoginWithPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView aetPhone, @NonNull WrapperEditTextView aetVerifyCode,
      @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clVerifyCode,
      @NonNull View codeLine, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCheckBox, @NonNull AppCompatImageView ivWechat,
      @NonNull View phoneLine, @NonNull AppCompatTextView tvCountryCode, @NonNull Button tvDone,
      @NonNull AppCompatTextView tvGetCode, @NonNull AppCompatTextView tvProtocol,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.aetPhone = aetPhone;
    this.aetVerifyCode = aetVerifyCode;
    this.clPhone = clPhone;
    this.clVerifyCode = clVerifyCode;
    this.codeLine = codeLine;
    this.ivBack = ivBack;
    this.ivCheckBox = ivCheckBox;
    this.ivWechat = ivWechat;
    this.phoneLine = phoneLine;
    this.tvCountryCode = tvCountryCode;
    this.tvDone = tvDone;
    this.tvGetCode = tvGetCode;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind needs rather than the
    // parent. A given parent still supplies layout params, and attachToParent true requires it to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_login_with_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Lookups follow field order. The first null exits the block with id still naming that view,
    // and later lookups are skipped.
    missingId: {
      id = R.id.aetPhone;
      WrapperEditTextView aetPhone = ViewBindings.findChildViewById(rootView, id);
      if (aetPhone == null) {
        break missingId;
      }

      id = R.id.aet_verify_code;
      WrapperEditTextView aetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (aetVerifyCode == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_verify_code;
      ConstraintLayout clVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyCode == null) {
        break missingId;
      }

      id = R.id.code_line;
      View codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check_box;
      AppCompatImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      AppCompatImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_done;
      Button tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AppCompatTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast requires the layout's root
      // to be a ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentLoginWithPhoneBinding((ConstraintLayout) rootView, aetPhone, aetVerifyCode,
          clPhone, clVerifyCode, codeLine, ivBack, ivCheckBox, ivWechat, phoneLine, tvCountryCode,
          tvDone, tvGetCode, tvProtocol, tvTitle);
    }
    // Example: if tv_get_code and tv_protocol are both absent, the block exits at tv_get_code, so
    // the message names only R.id.tv_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
