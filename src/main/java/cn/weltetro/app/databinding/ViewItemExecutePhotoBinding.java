/*
 * Binds the view_item_execute_photo layout and exposes four children as typed final fields: an
 * image view, a RecyclerView and two text views. Each inflate overload ends in bind, and bind is
 * the only place a complete binding is built. bind resolves iv_add, rv_photos, tv_photo_require
 * and tv_star in that order and stops at the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ViewItemExecutePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter on it, so it shows items
   * only after a caller sets one.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final AppCompatTextView tvPhotoRequire;

  @NonNull
  public final AppCompatTextView tvStar;

  /**
   * Argument order follows the field order; tvPhotoRequire and tvStar share a type, so swapping
   * them would still compile.
   */
  public ViewItemExecutePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull RecyclerView rvPhotos,
      @NonNull AppCompatTextView tvPhotoRequire, @NonNull AppCompatTextView tvStar) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.rvPhotos = rvPhotos;
    this.tvPhotoRequire = tvPhotoRequire;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemExecutePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemExecutePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach set to false plus the explicit addView means the returned root is in
    // the parent exactly when attachToParent was true.
    View root = inflater.inflate(R.layout.view_item_execute_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemExecutePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the report: if both rv_photos and tv_star are missing, only rv_photos is
      // named, because the block exits at the first null.
      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_photo_require;
      AppCompatTextView tvPhotoRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoRequire == null) {
        break missingId;
      }

      id = R.id.tv_star;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new ViewItemExecutePhotoBinding((ConstraintLayout) rootView, ivAdd, rvPhotos,
          tvPhotoRequire, tvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
