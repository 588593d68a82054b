/*
 * Binds the views of the fragment_add_task_require layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up eleven child ids
 * under the root in a fixed order. It then either builds an instance holding all of them or
 * throws, naming the first id it did not find. Construction through bind is all or nothing: an
 * instance it returns has no null field, and getRoot hands back the same ConstraintLayout that
 * bind received.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.TitleBar;
import cn.weltetro.app.ui.widget.WrapperEditTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentAddTaskRequireBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; the other fields are its
   * descendants, found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapperEditTextView aetInput;

  @NonNull
  public final ConstraintLayout clOption;

  @NonNull
  public final View inputBg;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final SwitchMaterial scSwitch;

  @NonNull
  public final View settingBg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvIsRequire;

  @NonNull
  public final AppCompatTextView tvOptionTitle;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  /**
   * Only stores references and performs no lookup or null check, so the non-null guarantee comes
   * from bind, not from here.
   */
  public FragmentAddTaskRequireBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView aetInput, @NonNull ConstraintLayout clOption,
      @NonNull View inputBg, @NonNull RecyclerView rvOptions, @NonNull SwitchMaterial scSwitch,
      @NonNull View settingBg, @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvIsRequire, @NonNull AppCompatTextView tvOptionTitle,
      @NonNull AppCompatTextView tvSettingTitle) {
    this.rootView = rootView;
    this.aetInput = aetInput;
    this.clOption = clOption;
    this.inputBg = inputBg;
    this.rvOptions = rvOptions;
    this.scSwitch = scSwitch;
    this.settingBg = settingBg;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.tvIsRequire = tvIsRequire;
    this.tvOptionTitle = tvOptionTitle;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTaskRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTaskRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the layout's own root view rather than
    // parent; a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_add_task_require, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTaskRequireBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes its id before searching, so the value left in id after a break is exactly
      // the lookup that failed.
      id = R.id.aet_input;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // an unrelated class raises ClassCastException rather than giving null.
      WrapperEditTextView aetInput = ViewBindings.findChildViewById(rootView, id);
      if (aetInput == null) {
        break missingId;
      }

      id = R.id.cl_option;
      ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.input_bg;
      View inputBg = ViewBindings.findChildViewById(rootView, id);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.sc_switch;
      SwitchMaterial scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.setting_bg;
      View settingBg = ViewBindings.findChildViewById(rootView, id);
      if (settingBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_is_require;
      AppCompatTextView tvIsRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRequire == null) {
        break missingId;
      }

      id = R.id.tv_option_title;
      AppCompatTextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      AppCompatTextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast requires the layout root to be a ConstraintLayout.
      return new FragmentAddTaskRequireBinding((ConstraintLayout) rootView, aetInput, clOption,
          inputBg, rvOptions, scSwitch, settingBg, titleBar, tvDelete, tvIsRequire, tvOptionTitle,
          tvSettingTitle);
    }
    // getResourceName returns the "package:type/entry" form, e.g. "cn.weltetro.app:id/aet_input".
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in the order above, so if both cl_option and tv_delete were missing, the message
    // names cl_option only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
