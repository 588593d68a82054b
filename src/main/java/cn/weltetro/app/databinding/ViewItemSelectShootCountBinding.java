/*
 * Binds the view_item_select_shoot_count layout, holding its radio image view and count text view
 * as typed final fields. Both inflate overloads end in bind. bind looks up btn_radio and then
 * tv_count below the given root and throws a NullPointerException naming the first id that has no
 * matching view.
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

public final class ViewItemSelectShootCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnRadio;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * Stores both references unchecked; bind is the path that first proves the views exist.
   */
  public ViewItemSelectShootCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRadio, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSelectShootCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSelectShootCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_select_shoot_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSelectShootCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_radio;
      AppCompatImageView btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      // Reached only after btn_radio was found, so a failure here always reports tv_count.
      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even with both
      // children found.
      return new ViewItemSelectShootCountBinding((ConstraintLayout) rootView, btnRadio, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
