/*
 * Binds the view_item_execute_fill layout, holding its input field and two text views as typed
 * final fields. Both inflate overloads inflate view_item_execute_fill and then call bind. bind
 * checks et_input, tv_name and tv_star in that order and returns a binding only when all three
 * exist under the given root; otherwise it throws with the missing resource name.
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
import cn.weltetro.app.ui.widget.InputEditText;

public final class ViewItemExecuteFillBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InputEditText etInput;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStar;

  /**
   * Assigns the arguments as given with no lookups or checks, so a caller using it directly must
   * supply views that really belong to this layout.
   */
  public ViewItemExecuteFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputEditText etInput, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStar) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvName = tvName;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemExecuteFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemExecuteFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null, or the addView call below throws
    // before bind runs.
    View root = inflater.inflate(R.layout.view_item_execute_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemExecuteFillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_input;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // so an et_input id set on the root element would not be found here.
      InputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_star;
      AppCompatTextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      return new ViewItemExecuteFillBinding((ConstraintLayout) rootView, etInput, tvName, tvStar);
    }
    // getResourceName turns the int id into its full package:id/entry form, so the message names
    // the XML id, such as tv_star, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
