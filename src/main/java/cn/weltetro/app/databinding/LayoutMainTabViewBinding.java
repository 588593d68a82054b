/*
 * Binds the main tab bar layout: four page containers, four icons, a divider and a
 * NumberRedDotView under a ConstraintLayout root. Only the three-argument inflate is declared
 * here, so callers supply the parent and the attach flag. It creates the tree and passes the root
 * to bind. bind resolves the ten children by id in a fixed order and either fills every final
 * field through the constructor or throws a NullPointerException naming the first id it could not
 * find.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.NumberRedDotView;

public final class LayoutMainTabViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each page field is a ConstraintLayout and each iv field an AppCompatImageView. The layout must
   * declare matching types for these ids, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout exportPage;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final AppCompatImageView ivMember;

  @NonNull
  public final AppCompatImageView ivNotice;

  @NonNull
  public final AppCompatImageView ivTask;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout memberPage;

  @NonNull
  public final ConstraintLayout notificationPage;

  /**
   * Typed as the app's NumberRedDotView, so the nrd_number view must be of that class.
   */
  @NonNull
  public final NumberRedDotView nrdNumber;

  @NonNull
  public final ConstraintLayout taskPage;

  public LayoutMainTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exportPage, @NonNull AppCompatImageView ivExport,
      @NonNull AppCompatImageView ivMember, @NonNull AppCompatImageView ivNotice,
      @NonNull AppCompatImageView ivTask, @NonNull View line, @NonNull ConstraintLayout memberPage,
      @NonNull ConstraintLayout notificationPage, @NonNull NumberRedDotView nrdNumber,
      @NonNull ConstraintLayout taskPage) {
    this.rootView = rootView;
    this.exportPage = exportPage;
    this.ivExport = ivExport;
    this.ivMember = ivMember;
    this.ivNotice = ivNotice;
    this.ivTask = ivTask;
    this.line = line;
    this.memberPage = memberPage;
    this.notificationPage = notificationPage;
    this.nrdNumber = nrdNumber;
    this.taskPage = taskPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root instead of parent. parent only lends layout
    // params at this point.
    View root = inflater.inflate(R.layout.layout_main_tab_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent. With false, the root is returned
      // detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, from export_page to task_page. If both iv_task and
      // nrd_number were absent, the error would name iv_task.
      id = R.id.export_page;
      ConstraintLayout exportPage = ViewBindings.findChildViewById(rootView, id);
      if (exportPage == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_member;
      AppCompatImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      AppCompatImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_task;
      AppCompatImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.member_page;
      ConstraintLayout memberPage = ViewBindings.findChildViewById(rootView, id);
      if (memberPage == null) {
        break missingId;
      }

      id = R.id.notification_page;
      ConstraintLayout notificationPage = ViewBindings.findChildViewById(rootView, id);
      if (notificationPage == null) {
        break missingId;
      }

      id = R.id.nrd_number;
      NumberRedDotView nrdNumber = ViewBindings.findChildViewById(rootView, id);
      if (nrdNumber == null) {
        break missingId;
      }

      id = R.id.task_page;
      ConstraintLayout taskPage = ViewBindings.findChildViewById(rootView, id);
      if (taskPage == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root must be a ConstraintLayout for this
      // cast.
      return new LayoutMainTabViewBinding((ConstraintLayout) rootView, exportPage, ivExport,
          ivMember, ivNotice, ivTask, line, memberPage, notificationPage, nrdNumber, taskPage);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
