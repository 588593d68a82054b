/*
 * Wraps the view tree of R.layout.fragment_member in an object whose public final fields hold its
 * ConstraintLayout root and ten descendant views, so callers reach them without their own
 * findViewById calls. Both inflate overloads end in bind, where all lookups happen, and bind can
 * also be called directly on a tree inflated elsewhere. bind either returns a binding with every
 * field filled or throws, so a caller holding an instance never sees a null field.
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
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.LoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinTeam;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clNoTeamOrLogin;

  @NonNull
  public final AppCompatImageView ivInvite;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final AppCompatTextView tvLoginTip;

  @NonNull
  public final AppCompatTextView tvMember;

  /**
   * The constructor stores what it is given without checking, so the non-null guarantee comes only
   * from bind.
   */
  public FragmentMemberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoinTeam,
      @NonNull Button btnLogin, @NonNull ConstraintLayout clNoTeamOrLogin,
      @NonNull AppCompatImageView ivInvite, @NonNull View line, @NonNull LoadingView loadingView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMembers,
      @NonNull AppCompatTextView tvLoginTip, @NonNull AppCompatTextView tvMember) {
    this.rootView = rootView;
    this.btnJoinTeam = btnJoinTeam;
    this.btnLogin = btnLogin;
    this.clNoTeamOrLogin = clNoTeamOrLogin;
    this.ivInvite = ivInvite;
    this.line = line;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvMembers = rvMembers;
    this.tvLoginTip = tvLoginTip;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params of the
    // parent's type for the root while leaving attaching to the check below; when attachToParent
    // is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; id is set before
    // every lookup, so after a break it holds the id of the first view not found, in the order
    // listed here.
    missingId: {
      id = R.id.btn_join_team;
      // findChildViewById searches below rootView and yields null when no view carries the id; if
      // a view with this id exists but is not a Button, the assignment fails with
      // ClassCastException instead of breaking out.
      Button btnJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTeam == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_no_team_or_login;
      ConstraintLayout clNoTeamOrLogin = ViewBindings.findChildViewById(rootView, id);
      if (clNoTeamOrLogin == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      AppCompatImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      AppCompatTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_member;
      AppCompatTextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // The cast assumes the layout's root is itself a ConstraintLayout; another root type throws
      // ClassCastException here even after all ten lookups succeed.
      return new FragmentMemberBinding((ConstraintLayout) rootView, btnJoinTeam, btnLogin,
          clNoTeamOrLogin, ivInvite, line, loadingView, refreshLayout, rvMembers, tvLoginTip,
          tvMember);
    }
    // getResourceName gives "package:type/entry", e.g. "cn.weltetro.app:id/btn_login" if that view
    // was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means a required view was absent, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
