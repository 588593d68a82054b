/*
 * Holds typed references to the export layout's required views: buttons, nested containers, filter
 * text views, labels, a divider, an icon and an embedded web view. Callers get an instance through
 * either inflate overload, which both end in bind, or by calling bind on an already inflated root.
 * bind resolves the twelve children in a fixed order and throws on the first one missing, so an
 * instance built there never holds a null view. getRoot hands back the ConstraintLayout root.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.web.BaseWebView;
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.FilterTextView;

public final class FragmentExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoinTeam;

  @NonNull
  public final Button btnLogin;

  /**
   * A nested ConstraintLayout separate from rootView. It is found by id, while the root is
   * obtained by casting the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clNoTeam;

  @NonNull
  public final FrameLayout flLogoutOrNoTask;

  /**
   * ftDate and ftTaskName share the FilterTextView type and differ only in the id each was bound
   * from.
   */
  @NonNull
  public final FilterTextView ftDate;

  @NonNull
  public final FilterTextView ftTaskName;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvExport;

  @NonNull
  public final AppCompatTextView tvLoginTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final BaseWebView webview;

  /**
   * Stores the views as given without checking them. Only bind guarantees they are non-null, so
   * direct callers of this constructor take on that duty.
   */
  public FragmentExportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoinTeam,
      @NonNull Button btnLogin, @NonNull ConstraintLayout clNoTeam,
      @NonNull FrameLayout flLogoutOrNoTask, @NonNull FilterTextView ftDate,
      @NonNull FilterTextView ftTaskName, @NonNull AppCompatImageView ivTip, @NonNull View line,
      @NonNull AppCompatTextView tvExport, @NonNull AppCompatTextView tvLoginTip,
      @NonNull AppCompatTextView tvTitle, @NonNull BaseWebView webview) {
    this.rootView = rootView;
    this.btnJoinTeam = btnJoinTeam;
    this.btnLogin = btnLogin;
    this.clNoTeam = clNoTeam;
    this.flLogoutOrNoTask = flLogoutOrNoTask;
    this.ftDate = ftDate;
    this.ftTaskName = ftTaskName;
    this.ivTip = ivTip;
    this.line = line;
    this.tvExport = tvExport;
    this.tvLoginTip = tvLoginTip;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root carries no parent-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which
    // bind needs. A given parent still supplies layout params. Attaching happens afterward only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in field order, so the reported id is the earliest missing one in that order.
    // Reordering these steps changes which id a broken layout reports, not whether it fails.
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

      id = R.id.cl_no_team;
      ConstraintLayout clNoTeam = ViewBindings.findChildViewById(rootView, id);
      if (clNoTeam == null) {
        break missingId;
      }

      id = R.id.fl_logout_or_no_task;
      FrameLayout flLogoutOrNoTask = ViewBindings.findChildViewById(rootView, id);
      if (flLogoutOrNoTask == null) {
        break missingId;
      }

      id = R.id.ft_date;
      FilterTextView ftDate = ViewBindings.findChildViewById(rootView, id);
      if (ftDate == null) {
        break missingId;
      }

      id = R.id.ft_task_name;
      FilterTextView ftTaskName = ViewBindings.findChildViewById(rootView, id);
      if (ftTaskName == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_export;
      AppCompatTextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      AppCompatTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      BaseWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. A root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view message.
      return new FragmentExportBinding((ConstraintLayout) rootView, btnJoinTeam, btnLogin, clNoTeam,
          flLogoutOrNoTask, ftDate, ftTaskName, ivTip, line, tvExport, tvLoginTip, tvTitle, webview);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only the
    // web view is missing, the message ends with the name of R.id.webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
