/*
 * Binds the team manager list layout. inflate builds the view tree and passes its root to bind,
 * which finds the line, the RecyclerView and the title bar by id and stores them in final fields.
 * If any of the three is absent, bind throws a NullPointerException naming its id instead of
 * returning a binding.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentTeamManagerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  /**
   * The binding only holds this RecyclerView. This class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvTeam;

  @NonNull
  public final TitleBar titleBar;

  public FragmentTeamManagerListBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvTeam, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.line = line;
    this.rvTeam = rvTeam;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root instead of parent. Attaching is done by hand
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamManagerListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    // Lookups run as line, rv_team, then title_bar. The first one that returns null is the id
    // reported below.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_team;
      RecyclerView rvTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvTeam == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentTeamManagerListBinding((ConstraintLayout) rootView, line, rvTeam, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
