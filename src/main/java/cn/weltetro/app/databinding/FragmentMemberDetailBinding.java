/*
 * Maps R.layout.fragment_member_detail onto a binding object holding its ConstraintLayout root and
 * twelve descendants as public final fields. Control runs from either inflate overload, which
 * inflates the layout and optionally adds it to a parent, into bind, which resolves each id in a
 * fixed order and fails on the first one missing. The only state is the final references captured
 * at construction, so a binding stays tied to the one tree it was built from; inflating again
 * yields a new, unrelated binding.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.AvatarView;
import cn.weltetro.app.ui.widget.TitleBar;
import cn.weltetro.app.ui.widget.WrapperSwipeRefreshLayout;

public final class FragmentMemberDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivNoTask;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llNoTask;

  @NonNull
  public final View memberBg;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final WrapperSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNoPermission;

  @NonNull
  public final AppCompatTextView tvRole;

  /**
   * No lookup or validation happens here; the caller is trusted to pass views from one tree, as
   * bind does.
   */
  public FragmentMemberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivNoTask, @NonNull View line, @NonNull LinearLayout llNoTask,
      @NonNull View memberBg, @NonNull RecyclerView rvTasks,
      @NonNull WrapperSwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNoPermission,
      @NonNull AppCompatTextView tvRole) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivNoTask = ivNoTask;
    this.line = line;
    this.llNoTask = llNoTask;
    this.memberBg = memberBg;
    this.rvTasks = rvTasks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvNoPermission = tvNoPermission;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: nothing is attached, and the root's layout_ attributes have no
    // parent to be resolved against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member_detail, parent, false);
    // Attaching is done with addView rather than by the inflater because an attaching inflate
    // returns the parent, whereas bind needs the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id first, and a break leaves that value behind; that is the
    // only way the code below knows which view was missing.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_no_task;
      AppCompatImageView ivNoTask = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTask == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_no_task;
      LinearLayout llNoTask = ViewBindings.findChildViewById(rootView, id);
      if (llNoTask == null) {
        break missingId;
      }

      id = R.id.member_bg;
      View memberBg = ViewBindings.findChildViewById(rootView, id);
      if (memberBg == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The generic result is assigned to WrapperSwipeRefreshLayout, so a view with this id but a
      // different class throws ClassCastException here instead of taking the missing-view path.
      WrapperSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      // If tv_name is absent, the break fires with id already equal to R.id.tv_name; the nine
      // views found before it are discarded and tv_no_permission and tv_role are never searched.
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_permission;
      AppCompatTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_role;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new FragmentMemberDetailBinding((ConstraintLayout) rootView, ivAvatar, ivEdit,
          ivNoTask, line, llNoTask, memberBg, rvTasks, swipeRefreshLayout, titleBar, tvName,
          tvNoPermission, tvRole);
    }
    // Produces text such as "cn.weltetro.app:id/title_bar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's resource name so the failing layout
    // entry can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
