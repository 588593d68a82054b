/*
 * Binds the view_item_notice_card layout, the widest binding here, with eight children: an arrow
 * image, three plain View fields and four text views. Both inflate overloads inflate the layout
 * and hand the root to bind. bind runs eight lookups in a fixed order and stops at the first miss.
 * A binding exists only when every lookup has succeeded, and the shared id variable carries the
 * failing id to the single throw site.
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

public final class ViewItemNoticeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowRight;

  /**
   * line, readBall and space are typed View, so the layout may use any widget class for them
   * without a cast failing here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View readBall;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvExecuteTime;

  @NonNull
  public final AppCompatTextView tvExecutor;

  @NonNull
  public final AppCompatTextView tvTaskName;

  /**
   * Nine positional parameters, four of them View or its subclass and four AppCompatTextView;
   * same-typed arguments can be swapped without a compile error, so callers rely on bind's
   * ordering.
   */
  public ViewItemNoticeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowRight, @NonNull View line, @NonNull View readBall,
      @NonNull View space, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvExecuteTime, @NonNull AppCompatTextView tvExecutor,
      @NonNull AppCompatTextView tvTaskName) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.line = line;
    this.readBall = readBall;
    this.space = space;
    this.tvDetail = tvDetail;
    this.tvExecuteTime = tvExecuteTime;
    this.tvExecutor = tvExecutor;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNoticeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemNoticeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.view_item_notice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNoticeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both read_ball and tv_executor are missing, the
      // message names read_ball, the earlier one.
      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.read_ball;
      // findChildViewById searches the root's descendants only, so each id must sit below the
      // ConstraintLayout, not on it.
      View readBall = ViewBindings.findChildViewById(rootView, id);
      if (readBall == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_execute_time;
      AppCompatTextView tvExecuteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExecuteTime == null) {
        break missingId;
      }

      id = R.id.tv_executor;
      AppCompatTextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      // Last lookup: if it fails, id is R.id.tv_task_name and the message names that entry.
      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Every lookup above returned a non-null view, so all nine constructor arguments are
      // non-null here.
      return new ViewItemNoticeCardBinding((ConstraintLayout) rootView, arrowRight, line, readBall,
          space, tvDetail, tvExecuteTime, tvExecutor, tvTaskName);
    }
    // getResourceName gives the package:id/entry form, so the message reads as the XML id instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
