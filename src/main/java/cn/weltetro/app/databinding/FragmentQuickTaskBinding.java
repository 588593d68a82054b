/*
 * Binds the fragment_quick_task layout, exposing its root ConstraintLayout and twenty child views
 * as final fields. Either inflate overload inflates the layout detached, optionally adds the root
 * to a parent and hands it to bind. bind resolves the twenty children one by one and builds the
 * instance only after every lookup succeeds. Several fields share a type, such as three
 * ConstraintLayouts and five AppCompatTextViews, so their ids, not their types, tell them apart.
 * When a child is absent, bind throws a NullPointerException naming the first absent id in lookup
 * order.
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
import cn.weltetro.app.ui.widget.FixedTabLayout;
import cn.weltetro.app.ui.widget.IconTextView;
import cn.weltetro.app.ui.widget.LoadingView;
import cn.weltetro.app.ui.widget.NumberRedDotView;
import cn.weltetro.app.ui.widget.RoundAvatarView;
import cn.weltetro.app.ui.widget.WrapperSwipeRefreshLayout;

public final class FragmentQuickTaskBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts its argument to this type only after the twenty
   * lookups pass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clICreateTask;

  @NonNull
  public final ConstraintLayout clNoTask;

  @NonNull
  public final ConstraintLayout clTeamName;

  /**
   * itCreateTeam and itJoinTeam share the IconTextView type; only their ids, it_create_team and
   * it_join_team, set which is which.
   */
  @NonNull
  public final IconTextView itCreateTeam;

  @NonNull
  public final IconTextView itJoinTeam;

  /**
   * Must be a RoundAvatarView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundAvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final AppCompatImageView ivNoTask;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final NumberRedDotView numberRedDot;

  /**
   * Held as a plain View, so only View methods are available without a cast; any view class under
   * red_dot satisfies bind.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * The view under swipe_refresh_layout must be a WrapperSwipeRefreshLayout or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final WrapperSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FixedTabLayout tabList;

  /**
   * Plain View like redDot; bind places no type requirement on the view under task_line.
   */
  @NonNull
  public final View taskLine;

  @NonNull
  public final AppCompatTextView tvAddTask;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvNoTask;

  @NonNull
  public final AppCompatTextView tvTeamName;

  /**
   * Takes twenty-one views in field order. Many share a type, so two swapped arguments of the same
   * type compile but bind the wrong views; calls must keep that order.
   */
  public FragmentQuickTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clICreateTask, @NonNull ConstraintLayout clNoTask,
      @NonNull ConstraintLayout clTeamName, @NonNull IconTextView itCreateTeam,
      @NonNull IconTextView itJoinTeam, @NonNull RoundAvatarView ivAvatar,
      @NonNull AppCompatImageView ivDropDown, @NonNull AppCompatImageView ivNoTask,
      @NonNull LoadingView loading, @NonNull NumberRedDotView numberRedDot, @NonNull View redDot,
      @NonNull RecyclerView rvTasks, @NonNull WrapperSwipeRefreshLayout swipeRefreshLayout,
      @NonNull FixedTabLayout tabList, @NonNull View taskLine, @NonNull AppCompatTextView tvAddTask,
      @NonNull AppCompatTextView tvFilter, @NonNull AppCompatTextView tvNick,
      @NonNull AppCompatTextView tvNoTask, @NonNull AppCompatTextView tvTeamName) {
    this.rootView = rootView;
    this.clICreateTask = clICreateTask;
    this.clNoTask = clNoTask;
    this.clTeamName = clTeamName;
    this.itCreateTeam = itCreateTeam;
    this.itJoinTeam = itJoinTeam;
    this.ivAvatar = ivAvatar;
    this.ivDropDown = ivDropDown;
    this.ivNoTask = ivNoTask;
    this.loading = loading;
    this.numberRedDot = numberRedDot;
    this.redDot = redDot;
    this.rvTasks = rvTasks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabList = tabList;
    this.taskLine = taskLine;
    this.tvAddTask = tvAddTask;
    this.tvFilter = tvFilter;
    this.tvNick = tvNick;
    this.tvNoTask = tvNoTask;
    this.tvTeamName = tvTeamName;
  }

  /**
   * Narrows the View that ViewBinding.getRoot declares to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root stays detached and its layout_ attributes give no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root itself; parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_quick_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentQuickTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The lookups run in field order, so with both loading and tab_list missing the reported id is
    // loading.
    missingId: {
      id = R.id.cl_i_create_task;
      ConstraintLayout clICreateTask = ViewBindings.findChildViewById(rootView, id);
      if (clICreateTask == null) {
        break missingId;
      }

      id = R.id.cl_no_task;
      ConstraintLayout clNoTask = ViewBindings.findChildViewById(rootView, id);
      if (clNoTask == null) {
        break missingId;
      }

      id = R.id.cl_team_name;
      ConstraintLayout clTeamName = ViewBindings.findChildViewById(rootView, id);
      if (clTeamName == null) {
        break missingId;
      }

      id = R.id.it_create_team;
      IconTextView itCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (itCreateTeam == null) {
        break missingId;
      }

      id = R.id.it_join_team;
      IconTextView itJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (itJoinTeam == null) {
        break missingId;
      }

      // The id name iv_avatar also appears in the personal info binding. The search covers only
      // views under rootView, so each binding finds its own view.
      id = R.id.iv_avatar;
      RoundAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.iv_no_task;
      AppCompatImageView ivNoTask = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTask == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.number_red_dot;
      NumberRedDotView numberRedDot = ViewBindings.findChildViewById(rootView, id);
      if (numberRedDot == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      WrapperSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_list;
      FixedTabLayout tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.task_line;
      View taskLine = ViewBindings.findChildViewById(rootView, id);
      if (taskLine == null) {
        break missingId;
      }

      id = R.id.tv_add_task;
      AppCompatTextView tvAddTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTask == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_no_task;
      AppCompatTextView tvNoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTask == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the root cast happens here.
      return new FragmentQuickTaskBinding((ConstraintLayout) rootView, clICreateTask, clNoTask,
          clTeamName, itCreateTeam, itJoinTeam, ivAvatar, ivDropDown, ivNoTask, loading,
          numberRedDot, redDot, rvTasks, swipeRefreshLayout, tabList, taskLine, tvAddTask, tvFilter,
          tvNick, tvNoTask, tvTeamName);
    }
    // Gives a name such as "cn.weltetro.app:id/tab_list" for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id surfaces as this exception, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
