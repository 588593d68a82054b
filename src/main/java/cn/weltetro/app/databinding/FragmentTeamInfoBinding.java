/*
 * Holds typed references to the eleven views of the team info layout and creates all of them in
 * one pass. Either inflate overload builds the view tree and hands its root to bind. bind can also
 * be called on a tree inflated elsewhere; it looks up each of the ten required children by id and
 * passes them all to the constructor. Every field is final and set once, so a binding reflects
 * exactly the views found at bind time. A failed lookup stops construction with a
 * NullPointerException naming the id, so callers never receive a partly filled binding.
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
import cn.weltetro.app.ui.widget.AvatarView;
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentTeamInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a tree with any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTeamNumber;

  /**
   * Typed as the app's AvatarView, so the iv_avatar view in the layout must be of that class for
   * the lookup in bind to be assigned here.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvMaster;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvQuit;

  @NonNull
  public final AppCompatTextView tvTeamName;

  @NonNull
  public final AppCompatTextView tvTeamNumber;

  public FragmentTeamInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTeamNumber, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivCopy, @NonNull View line, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvMaster, @NonNull AppCompatTextView tvMemberName,
      @NonNull AppCompatTextView tvQuit, @NonNull AppCompatTextView tvTeamName,
      @NonNull AppCompatTextView tvTeamNumber) {
    this.rootView = rootView;
    this.clTeamNumber = clTeamNumber;
    this.ivAvatar = ivAvatar;
    this.ivCopy = ivCopy;
    this.line = line;
    this.titleBar = titleBar;
    this.tvMaster = tvMaster;
    this.tvMemberName = tvMemberName;
    this.tvQuit = tvQuit;
    this.tvTeamName = tvTeamName;
    this.tvTeamNumber = tvTeamNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is returned detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent, which bind needs. parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_team_info, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the new view. A true attachToParent needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamInfoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are absent the error names the
      // first one. For example, iv_avatar is reported before tv_quit.
      id = R.id.cl_team_number;
      ConstraintLayout clTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (clTeamNumber == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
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

      id = R.id.tv_master;
      AppCompatTextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      AppCompatTextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      AppCompatTextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      AppCompatTextView tvTeamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null.
      return new FragmentTeamInfoBinding((ConstraintLayout) rootView, clTeamNumber, ivAvatar,
          ivCopy, line, titleBar, tvMaster, tvMemberName, tvQuit, tvTeamName, tvTeamNumber);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which the message
    // below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
