/*
 * Binds the view_shoot_task layout: a ConstraintLayout root with an image view named fold_expand,
 * a plain View named gray_line and a text view named tv_need_shoot. inflate builds the tree and
 * bind resolves the three children in that order. bind returns a binding only when all three are
 * found, otherwise it throws with the first missing id's resource name.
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

public final class ViewShootTaskBinding implements ViewBinding {
  /**
   * Root of the shoot-task layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView foldExpand;

  /**
   * Typed as plain View, so any view class under the gray_line id satisfies the lookup.
   */
  @NonNull
  public final View grayLine;

  @NonNull
  public final AppCompatTextView tvNeedShoot;

  public ViewShootTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView foldExpand, @NonNull View grayLine,
      @NonNull AppCompatTextView tvNeedShoot) {
    this.rootView = rootView;
    this.foldExpand = foldExpand;
    this.grayLine = grayLine;
    this.tvNeedShoot = tvNeedShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShootTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShootTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and the add is done separately; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_shoot_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShootTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if fold_expand is missing, id is R.id.fold_expand at the break, and neither
    // gray_line nor tv_need_shoot is searched for.
    missingId: {
      id = R.id.fold_expand;
      AppCompatImageView foldExpand = ViewBindings.findChildViewById(rootView, id);
      if (foldExpand == null) {
        break missingId;
      }

      id = R.id.gray_line;
      View grayLine = ViewBindings.findChildViewById(rootView, id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.tv_need_shoot;
      AppCompatTextView tvNeedShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedShoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewShootTaskBinding((ConstraintLayout) rootView, foldExpand, grayLine,
          tvNeedShoot);
    }
    // Converts the id saved at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
