/*
 * Holds typed references to the eleven views of the task card layout so callers reach them without
 * repeated lookups. The inflate methods build the view tree from R.layout.view_task_card and hand
 * its root to bind. bind finds each required child by id, stops at the first one missing, and
 * throws an exception naming that id. Only when all ten children are found does it build the
 * binding, whose getRoot returns the ConstraintLayout the whole tree hangs from.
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
import cn.weltetro.app.ui.widget.AvatarView;
import cn.weltetro.app.ui.widget.Button;

public final class ViewTaskCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnExecute;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final View lineTop;

  @NonNull
  public final AppCompatTextView tvDeadline;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Stores the given views as they are, with no lookups or checks, so bind is the path that
   * guarantees each field was found in the tree.
   */
  public ViewTaskCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExecute,
      @NonNull AvatarView ivAvatar, @NonNull View lineBottom, @NonNull View lineLeft,
      @NonNull View lineRight, @NonNull View lineTop, @NonNull AppCompatTextView tvDeadline,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.btnExecute = btnExecute;
    this.ivAvatar = ivAvatar;
    this.lineBottom = lineBottom;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.tvDeadline = tvDeadline;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it
    // without adding the view. The explicit addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so breaking out of the block leaves id on the first
    // missing view. For example, with btn_execute through tv_status present but tv_title absent,
    // the message names tv_title and the tv_user_name lookup never runs.
    missingId: {
      id = R.id.btn_execute;
      Button btnExecute = ViewBindings.findChildViewById(rootView, id);
      if (btnExecute == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      AppCompatTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with a ClassCastException instead of the missing-view exception.
      return new ViewTaskCardBinding((ConstraintLayout) rootView, btnExecute, ivAvatar, lineBottom,
          lineLeft, lineRight, lineTop, tvDeadline, tvStatus, tvTitle, tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
