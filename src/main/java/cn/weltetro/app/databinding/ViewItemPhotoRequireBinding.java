/*
 * Binds the view_item_photo_require layout, exposing its input wrapper and sequence text view as
 * typed final fields. Either inflate overload inflates that layout and then calls bind. bind
 * resolves aet_input and tv_photo_sequence in that order, returning a binding only when both exist
 * and otherwise throwing with the missing id's resource name.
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
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class ViewItemPhotoRequireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapperEditTextView aetInput;

  @NonNull
  public final AppCompatTextView tvPhotoSequence;

  /**
   * Keeps the references exactly as passed; nothing here checks that they are non-null or come
   * from this layout.
   */
  public ViewItemPhotoRequireBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapperEditTextView aetInput, @NonNull AppCompatTextView tvPhotoSequence) {
    this.rootView = rootView;
    this.aetInput = aetInput;
    this.tvPhotoSequence = tvPhotoSequence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPhotoRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root whose XML layout attributes get no parent to resolve against,
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPhotoRequireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_photo_require, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPhotoRequireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aet_input;
      // Assigning to WrapperEditTextView casts the lookup result, so a view with this id of
      // another class throws ClassCastException here.
      WrapperEditTextView aetInput = ViewBindings.findChildViewById(rootView, id);
      if (aetInput == null) {
        break missingId;
      }

      id = R.id.tv_photo_sequence;
      AppCompatTextView tvPhotoSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSequence == null) {
        break missingId;
      }

      return new ViewItemPhotoRequireBinding((ConstraintLayout) rootView, aetInput,
          tvPhotoSequence);
    }
    // If aet_input is missing, the block exits before tv_photo_sequence is looked up, so id still
    // holds R.id.aet_input for this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
