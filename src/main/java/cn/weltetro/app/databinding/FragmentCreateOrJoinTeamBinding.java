/*
 * Binds the views of the fragment_create_or_join_team layout to typed fields: inflate delegates to
 * bind, which looks up five ids under the root in a fixed order. It returns an instance holding
 * all of them, or throws NullPointerException naming the first id not found, and getRoot returns
 * the ConstraintLayout passed to bind.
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
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentCreateOrJoinTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's own Button from the ui.widget package per the import, not
   * android.widget.Button, and bind casts to exactly that type.
   */
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnJoinTeam;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvLoginTip;

  public FragmentCreateOrJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreate, @NonNull Button btnJoinTeam, @NonNull View line,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvLoginTip) {
    // Plain field assignment with no checks; only bind ensures these five views are non-null.
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnJoinTeam = btnJoinTeam;
    this.line = line;
    this.titleBar = titleBar;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOrJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is the layout root itself; parent, when given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_create_or_join_team, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrJoinTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go btn_create, btn_join_team, line, title_bar, tv_login_tip, and this order
      // decides which id the exception reports when several are absent.
      id = R.id.btn_create;
      // The generic lookup casts on assignment, so a view of an unrelated class under this id
      // fails with ClassCastException instead of returning null.
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_join_team;
      Button btnJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTeam == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      AppCompatTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentCreateOrJoinTeamBinding((ConstraintLayout) rootView, btnCreate, btnJoinTeam,
          line, titleBar, tvLoginTip);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
