/*
 * Binds the views of the fragment_create_task_template layout to typed fields, mixing platform,
 * AppCompat and app widgets such as TaskRequireListView and AvatarView. Callers get an instance
 * through either inflate overload or by handing an already inflated view to bind. Every path ends
 * in bind, which looks up twenty-nine child ids under the root one after another. If every lookup
 * succeeds the instance holds them all; otherwise a NullPointerException names the first id that
 * failed, so a partly bound object is never returned.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.AvatarView;
import cn.weltetro.app.ui.widget.IconTextView;
import cn.weltetro.app.ui.widget.TaskRequireListView;
import cn.weltetro.app.ui.widget.WrapperEditTextView;

public final class FragmentCreateTaskTemplateBinding implements ViewBinding {
  /**
   * Outermost layout view, returned unchanged by getRoot; every other field lies beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The seven ConstraintLayout fields are each a separate lookup with its own id, so removing any
   * one of those ids from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final ConstraintLayout clCreateTask;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clExecutor;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clTaskOperator;

  @NonNull
  public final ConstraintLayout clTaskRequire;

  /**
   * The three IconTextView fields share one type, so bind tells them apart only by id; swapped ids
   * in the layout would still bind without error.
   */
  @NonNull
  public final IconTextView itDelete;

  @NonNull
  public final IconTextView itPreview;

  @NonNull
  public final IconTextView itShare;

  @NonNull
  public final AppCompatImageView ivAdd;

  /**
   * Declared as AvatarView although its name carries the iv prefix of the AppCompatImageView
   * fields; bind casts by the declared type, not by the prefix.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A view under scroll_view that is not a ScrollView or a subclass of it fails the cast in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * TaskRequireListView is looked up like every other field, with no extra setup here.
   */
  @NonNull
  public final TaskRequireListView taskRequireList;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final AppCompatTextView tvDeadline;

  @NonNull
  public final AppCompatTextView tvDeadlineTime;

  @NonNull
  public final AppCompatTextView tvExecute;

  @NonNull
  public final AppCompatTextView tvExecutor;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvNewRequire;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * tvTaskDetail and tvTaskName are WrapperEditTextView, unlike the other tv fields, so code using
   * them must treat them as that widget rather than as AppCompatTextView.
   */
  @NonNull
  public final WrapperEditTextView tvTaskDetail;

  @NonNull
  public final AppCompatTextView tvTaskDetailTitle;

  @NonNull
  public final WrapperEditTextView tvTaskName;

  @NonNull
  public final AppCompatTextView tvTaskRequire;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Stores the thirty views exactly as given; it checks nothing, so only bind guarantees they are
   * non-null and come from this layout.
   */
  public FragmentCreateTaskTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreate, @NonNull ConstraintLayout clCreateTask,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clExecutor,
      @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clTaskOperator,
      @NonNull ConstraintLayout clTaskRequire, @NonNull IconTextView itDelete,
      @NonNull IconTextView itPreview, @NonNull IconTextView itShare,
      @NonNull AppCompatImageView ivAdd, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivClose, @NonNull ScrollView scrollView,
      @NonNull TaskRequireListView taskRequireList, @NonNull AppCompatTextView tvCreate,
      @NonNull AppCompatTextView tvDeadline, @NonNull AppCompatTextView tvDeadlineTime,
      @NonNull AppCompatTextView tvExecute, @NonNull AppCompatTextView tvExecutor,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvNewRequire,
      @NonNull AppCompatTextView tvPreview, @NonNull AppCompatTextView tvStatus,
      @NonNull WrapperEditTextView tvTaskDetail, @NonNull AppCompatTextView tvTaskDetailTitle,
      @NonNull WrapperEditTextView tvTaskName, @NonNull AppCompatTextView tvTaskRequire,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.clCreate = clCreate;
    this.clCreateTask = clCreateTask;
    this.clEdit = clEdit;
    this.clExecutor = clExecutor;
    this.clMore = clMore;
    this.clTaskOperator = clTaskOperator;
    this.clTaskRequire = clTaskRequire;
    this.itDelete = itDelete;
    this.itPreview = itPreview;
    this.itShare = itShare;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.scrollView = scrollView;
    this.taskRequireList = taskRequireList;
    this.tvCreate = tvCreate;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineTime = tvDeadlineTime;
    this.tvExecute = tvExecute;
    this.tvExecutor = tvExecutor;
    this.tvMore = tvMore;
    this.tvNewRequire = tvNewRequire;
    this.tvPreview = tvPreview;
    this.tvStatus = tvStatus;
    this.tvTaskDetail = tvTaskDetail;
    this.tvTaskDetailTitle = tvTaskDetailTitle;
    this.tvTaskName = tvTaskName;
    this.tvTaskRequire = tvTaskRequire;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object held in rootView, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCreateTaskTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view without parent layout params, which the
    // caller then places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateTaskTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent only
    // lends its LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_create_task_template, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTaskTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order, alphabetical by id from cl_create to tv_user_name, and the
      // first null ends the block.
      id = R.id.cl_create;
      // The generic lookup result is cast on assignment, so a wrong view class under an id throws
      // ClassCastException here rather than a missing-view error.
      ConstraintLayout clCreate = ViewBindings.findChildViewById(rootView, id);
      if (clCreate == null) {
        break missingId;
      }

      id = R.id.cl_create_task;
      ConstraintLayout clCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (clCreateTask == null) {
        break missingId;
      }

      id = R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_executor;
      ConstraintLayout clExecutor = ViewBindings.findChildViewById(rootView, id);
      if (clExecutor == null) {
        break missingId;
      }

      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cl_task_operator;
      ConstraintLayout clTaskOperator = ViewBindings.findChildViewById(rootView, id);
      if (clTaskOperator == null) {
        break missingId;
      }

      id = R.id.cl_task_require;
      ConstraintLayout clTaskRequire = ViewBindings.findChildViewById(rootView, id);
      if (clTaskRequire == null) {
        break missingId;
      }

      // From here the three IconTextView ids are checked in turn; if it_delete is absent, the
      // preview and share ids are never looked up.
      id = R.id.it_delete;
      IconTextView itDelete = ViewBindings.findChildViewById(rootView, id);
      if (itDelete == null) {
        break missingId;
      }

      id = R.id.it_preview;
      IconTextView itPreview = ViewBindings.findChildViewById(rootView, id);
      if (itPreview == null) {
        break missingId;
      }

      id = R.id.it_share;
      IconTextView itShare = ViewBindings.findChildViewById(rootView, id);
      if (itShare == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The cast is to AvatarView, so a plain image view under iv_avatar fails here even though
      // the neighbouring iv fields accept AppCompatImageView.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.task_require_list;
      // Binds the app's list widget by id only; its contents are not touched here.
      TaskRequireListView taskRequireList = ViewBindings.findChildViewById(rootView, id);
      if (taskRequireList == null) {
        break missingId;
      }

      id = R.id.tv_create;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      AppCompatTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_deadline_time;
      // Checked after tv_deadline, so when both are missing the message names tv_deadline.
      AppCompatTextView tvDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineTime == null) {
        break missingId;
      }

      id = R.id.tv_execute;
      AppCompatTextView tvExecute = ViewBindings.findChildViewById(rootView, id);
      if (tvExecute == null) {
        break missingId;
      }

      id = R.id.tv_executor;
      AppCompatTextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_new_require;
      AppCompatTextView tvNewRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRequire == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_detail;
      // Assigned to WrapperEditTextView, so a plain text view under tv_task_detail fails the cast
      // instead of binding.
      WrapperEditTextView tvTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetail == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_title;
      AppCompatTextView tvTaskDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      WrapperEditTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_require;
      AppCompatTextView tvTaskRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRequire == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // Last lookup; reaching the return below means all twenty-nine ids were found with matching
      // types.
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // escapes from bind.
      return new FragmentCreateTaskTemplateBinding((ConstraintLayout) rootView, clCreate,
          clCreateTask, clEdit, clExecutor, clMore, clTaskOperator, clTaskRequire, itDelete,
          itPreview, itShare, ivAdd, ivAvatar, ivClose, scrollView, taskRequireList, tvCreate,
          tvDeadline, tvDeadlineTime, tvExecute, tvExecutor, tvMore, tvNewRequire, tvPreview,
          tvStatus, tvTaskDetail, tvTaskDetailTitle, tvTaskName, tvTaskRequire, tvUserName);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // cn.weltetro.app:id/cl_create" when cl_create is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException here, while a view of the wrong class has
    // already failed earlier as ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
