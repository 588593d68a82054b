/*
 * Wraps the fragment_notification layout so callers reach its ten child views through final fields
 * instead of repeated id lookups. Either inflate method builds the view tree and ends in bind, or
 * a caller passes an already inflated root straight to bind. bind resolves every child under that
 * root before calling the constructor, so an instance it returns holds all eleven views. If any
 * child is absent, bind throws rather than return a partial object. getRoot hands back the same
 * ConstraintLayout that bind received.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.LoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Top of the layout. bind casts the root it receives to ConstraintLayout only after all ten
   * child lookups pass, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinTeam;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clNoTeamOrLogin;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvNotice;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvLoginTip;

  @NonNull
  public final AppCompatTextView tvNoNotification;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Only assigns the views as given; the lookups and null checks happen in bind before it gets
   * here.
   */
  public FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJoinTeam, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clNoTeamOrLogin, @NonNull View line, @NonNull LoadingView loading,
      @NonNull RecyclerView rvNotice, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvLoginTip, @NonNull AppCompatTextView tvNoNotification,
      @NonNull AppCompatTextView tvNotice) {
    this.rootView = rootView;
    this.btnJoinTeam = btnJoinTeam;
    this.btnLogin = btnLogin;
    this.clNoTeamOrLogin = clNoTeamOrLogin;
    this.line = line;
    this.loading = loading;
    this.rvNotice = rvNotice;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLoginTip = tvLoginTip;
    this.tvNoNotification = tvNoNotification;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself instead of
    // parent. parent, when given, still supplies the LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break leaves id holding the id of the failed lookup. The code after this block turns it
    // into a resource name such as "cn.weltetro.app:id/btn_login". The order of lookups decides
    // which id is reported when several are missing.
    missingId: {
      id = R.id.btn_join_team;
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView rvNotice = ViewBindings.findChildViewById(rootView, id);
      if (rvNotice == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      AppCompatTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_no_notification;
      AppCompatTextView tvNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotification == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, btnJoinTeam, btnLogin,
          clNoTeamOrLogin, line, loading, rvNotice, smartRefreshLayout, tvLoginTip,
          tvNoNotification, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With btn_login and tv_notice both absent, the message names only btn_login, because its
    // lookup comes first and the break skips the rest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
