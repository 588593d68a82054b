/*
 * Binds the invite-by-phone layout so callers reach its add button, input field, divider, phone
 * label and title bar through typed fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind checks each required child by id in a fixed order and throws naming the first
 * one missing, so a returned binding has every field set.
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

public final class FragmentInviteByPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's own Button widget, not android.widget.Button.
   */
  @NonNull
  public final Button btnAdd;

  @NonNull
  public final WrapperEditTextView etInput;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView phoneNumber;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Assigns the views without checks. Only bind verifies that each one exists before calling here.
   */
  public FragmentInviteByPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull WrapperEditTextView etInput, @NonNull View line,
      @NonNull AppCompatTextView phoneNumber, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etInput = etInput;
    this.line = line;
    this.phoneNumber = phoneNumber;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. When
    // attachToParent is true the parent must be non-null, and it adds the root itself.
    View root = inflater.inflate(R.layout.fragment_invite_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteByPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Each failed lookup exits this block with id still set to the view being sought, so the code
    // after the block knows which one was missing.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.phone_number;
      AppCompatTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentInviteByPhoneBinding((ConstraintLayout) rootView, btnAdd, etInput, line,
          phoneNumber, titleBar);
    }
    // Example: if btn_add is present but et_input is not, the block exits at the second check and
    // the message names R.id.et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
