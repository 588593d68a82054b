/*
 * Binds the dialog_change_atavar layout to typed fields. inflate creates the view tree and hands
 * its root to bind, which finds the three text views by ID and wraps them, together with the root,
 * in one holder whose fields are final. Callers use getRoot for the content view and the public
 * fields for the children. A layout lacking any of the three IDs makes bind throw instead of
 * returning a partly filled binding.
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

public final class DialogChangeAtavarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvChangeAvatar;

  @NonNull
  public final AppCompatTextView tvSelectFromGallery;

  public DialogChangeAtavarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvChangeAvatar,
      @NonNull AppCompatTextView tvSelectFromGallery) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvSelectFromGallery = tvSelectFromGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAtavarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAtavarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards lets the parent supply layout parameters without
    // attaching during inflation. When attachToParent is true, the caller must pass a non-null
    // parent, because parent.addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_change_atavar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAtavarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID of the first view not
    // found, checked in the order cancel, change avatar, then gallery. That ID feeds the exception
    // message below.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      AppCompatTextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_select_from_gallery;
      AppCompatTextView tvSelectFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromGallery == null) {
        break missingId;
      }

      return new DialogChangeAtavarBinding((ConstraintLayout) rootView, tvCancel, tvChangeAvatar,
          tvSelectFromGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
