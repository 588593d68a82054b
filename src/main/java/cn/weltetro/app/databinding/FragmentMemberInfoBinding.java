/*
 * Turns the view tree of R.layout.fragment_member_info into a binding whose final fields reference
 * its ConstraintLayout root and eleven descendants found by id. inflate builds the tree,
 * optionally adds it to the given parent, and hands it to bind; bind may also be used alone on an
 * already inflated tree with the same ids. The lookups run in one fixed sequence, and the first id
 * not found ends the search with a NullPointerException naming it.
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
import cn.weltetro.app.ui.widget.TitleBar;

public final class FragmentMemberInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clRole;

  @NonNull
  public final AppCompatImageView idArrow;

  @NonNull
  public final AppCompatTextView idTitle;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView nameArrow;

  @NonNull
  public final AppCompatTextView nameTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRoleName;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * All twelve arguments are stored as given; nothing checks that they share one tree, and the
   * NonNull annotations are not enforced at run time.
   */
  public FragmentMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clName, @NonNull ConstraintLayout clRole,
      @NonNull AppCompatImageView idArrow, @NonNull AppCompatTextView idTitle, @NonNull View line,
      @NonNull AppCompatImageView nameArrow, @NonNull AppCompatTextView nameTitle,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvRoleName, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.clName = clName;
    this.clRole = clRole;
    this.idArrow = idArrow;
    this.idTitle = idTitle;
    this.line = line;
    this.nameArrow = nameArrow;
    this.nameTitle = nameTitle;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.tvRoleName = tvRoleName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater every time so root is always the layout's own top view;
    // whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.fragment_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // id acts as a cursor: it is overwritten just before each lookup, and when a break leaves the
    // block it still names the view that was not found.
    missingId: {
      id = R.id.cl_name;
      // If cl_name and tv_user_name are both missing, only cl_name is reported, because the search
      // stops at the first gap.
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_role;
      ConstraintLayout clRole = ViewBindings.findChildViewById(rootView, id);
      if (clRole == null) {
        break missingId;
      }

      id = R.id.id_arrow;
      AppCompatImageView idArrow = ViewBindings.findChildViewById(rootView, id);
      if (idArrow == null) {
        break missingId;
      }

      id = R.id.id_title;
      AppCompatTextView idTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTitle == null) {
        break missingId;
      }

      // R.id.line is one app-wide id also looked up by other bindings; here it is resolved only
      // within rootView's subtree, so a match in another layout does not count.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name_arrow;
      AppCompatImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.name_title;
      AppCompatTextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      AppCompatTextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only if the layout's root element is one; otherwise the
      // failure is a ClassCastException, not the NullPointerException below.
      return new FragmentMemberInfoBinding((ConstraintLayout) rootView, clName, clRole, idArrow,
          idTitle, line, nameArrow, nameTitle, titleBar, tvDelete, tvRoleName, tvUserName);
    }
    // For example "cn.weltetro.app:id/tv_delete" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
