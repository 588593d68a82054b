/*
 * Gives typed access to eight child views of the dialog_team_list layout: a nested
 * ConstraintLayout, two FrameLayouts, two plain Views, two text views and a RecyclerView. Either
 * inflate overload produces the tree and passes its root to bind. bind runs the eight lookups in
 * order and constructs the binding only when all succeed; otherwise it throws with the first
 * missing id. The root is never looked up, only cast, so it must be a ConstraintLayout.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class DialogTeamListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flCreateTeam;

  @NonNull
  public final FrameLayout flJoinTeam;

  @NonNull
  public final View line;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final AppCompatTextView myTeam;

  @NonNull
  public final RecyclerView rvTeamList;

  @NonNull
  public final AppCompatTextView tvManagerQuit;

  public DialogTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flCreateTeam,
      @NonNull FrameLayout flJoinTeam, @NonNull View line, @NonNull View lineBottom,
      @NonNull AppCompatTextView myTeam, @NonNull RecyclerView rvTeamList,
      @NonNull AppCompatTextView tvManagerQuit) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flCreateTeam = flCreateTeam;
    this.flJoinTeam = flJoinTeam;
    this.line = line;
    this.lineBottom = lineBottom;
    this.myTeam = myTeam;
    this.rvTeamList = rvTeamList;
    this.tvManagerQuit = tvManagerQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the short form with no parent, so the root has no container layout params until
    // someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned view as the layout root,
    // which bind needs. Passing true here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.dialog_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, whatever their order in the layout file,
      // so the reported id is the first missing one in this sequence.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_create_team;
      FrameLayout flCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (flCreateTeam == null) {
        break missingId;
      }

      id = R.id.fl_join_team;
      FrameLayout flJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (flJoinTeam == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.my_team;
      AppCompatTextView myTeam = ViewBindings.findChildViewById(rootView, id);
      if (myTeam == null) {
        break missingId;
      }

      id = R.id.rv_team_list;
      RecyclerView rvTeamList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamList == null) {
        break missingId;
      }

      id = R.id.tv_manager_quit;
      AppCompatTextView tvManagerQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerQuit == null) {
        break missingId;
      }

      // Every local passed here is non-null, which matches the @NonNull fields. The cast throws
      // ClassCastException if the root is of another type.
      return new DialogTeamListBinding((ConstraintLayout) rootView, clBottom, flCreateTeam,
          flJoinTeam, line, lineBottom, myTeam, rvTeamList, tvManagerQuit);
    }
    // getResourceName gives the full package:type/entry form, for example
    // cn.weltetro.app:id/cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
