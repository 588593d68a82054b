/*
 * Binds the view_item_team layout, which has a ConstraintLayout root and six required children:
 * two image views, a NumberRedDotView, an AvatarView and two text views. inflate builds the view
 * tree, and bind resolves the six children by id in a fixed order. A binding object is created
 * only when all six are present. The references are final and set only in the constructor, so each
 * binding stays tied to the single view tree it was built from.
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
import cn.weltetro.app.ui.widget.AvatarView;
import cn.weltetro.app.ui.widget.NumberRedDotView;

public final class ViewItemTeamBinding implements ViewBinding {
  /**
   * Root of the row layout, returned as the same instance by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final NumberRedDotView numberRedDot;

  @NonNull
  public final AvatarView teamAvatar;

  @NonNull
  public final AppCompatTextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvTeamNumber;

  /**
   * Stores the views as given, with no checks; bind is the path that guarantees every reference
   * was found in the layout.
   */
  public ViewItemTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivSelected,
      @NonNull NumberRedDotView numberRedDot, @NonNull AvatarView teamAvatar,
      @NonNull AppCompatTextView tvTeamName, @NonNull AppCompatTextView tvTeamNumber) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivSelected = ivSelected;
    this.numberRedDot = numberRedDot;
    this.teamAvatar = teamAvatar;
    this.tvTeamName = tvTeamName;
    this.tvTeamNumber = tvTeamNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here and the add is done separately below; with attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if iv_copy and iv_selected are found but number_red_dot is not, id still holds
    // R.id.number_red_dot when the break runs, the remaining three lookups are skipped, and the
    // exception names number_red_dot.
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.number_red_dot;
      NumberRedDotView numberRedDot = ViewBindings.findChildViewById(rootView, id);
      if (numberRedDot == null) {
        break missingId;
      }

      id = R.id.team_avatar;
      AvatarView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      AppCompatTextView tvTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewItemTeamBinding((ConstraintLayout) rootView, ivCopy, ivSelected, numberRedDot,
          teamAvatar, tvTeamName, tvTeamNumber);
    }
    // Converts the id saved at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
