/*
 * Binds dialog_filter to sixteen child views plus its ConstraintLayout root: seven
 * FilterConditionView entries, a horizontal scroll container, a back image, an ExecutorFilterView,
 * five text views and a Button. Control runs from either inflate overload to bind, which looks up
 * the children one by one by ID and builds the binding only after all sixteen are found. The
 * fields are final and set only in the constructor, so a binding keeps pointing at the views of
 * the tree it was built from. A fresh inflate gives a fresh set.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.Button;
import cn.weltetro.app.ui.widget.ExecutorFilterView;
import cn.weltetro.app.ui.widget.FilterConditionView;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The seven con fields share one view type and differ only by the layout ID each was found
   * under. Swapping IDs in the layout therefore swaps which field a caller reads, with no error.
   */
  @NonNull
  public final FilterConditionView conCompleted;

  @NonNull
  public final FilterConditionView conExpired;

  @NonNull
  public final FilterConditionView conLeast14d;

  @NonNull
  public final FilterConditionView conLeast7d;

  @NonNull
  public final FilterConditionView conToday;

  @NonNull
  public final FilterConditionView conTomorrow;

  @NonNull
  public final FilterConditionView conUncompleted;

  @NonNull
  public final HorizontalScrollView hsDealine;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as the project's ExecutorFilterView. bind assigns the view found under rv_executors to
   * it through a generic lookup, so a different class under that ID fails at that assignment with
   * a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ExecutorFilterView rvExecutors;

  @NonNull
  public final AppCompatTextView tvDeadline;

  @NonNull
  public final AppCompatTextView tvExecutor;

  /**
   * This is the project's Button widget, imported from the app's widget package rather than
   * android.widget.
   */
  @NonNull
  public final Button tvOk;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters arrive in the same order as the fields are declared, and bind passes them
   * positionally. Reordering them here without updating the call in bind would put views into the
   * wrong fields of matching type.
   */
  public DialogFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterConditionView conCompleted, @NonNull FilterConditionView conExpired,
      @NonNull FilterConditionView conLeast14d, @NonNull FilterConditionView conLeast7d,
      @NonNull FilterConditionView conToday, @NonNull FilterConditionView conTomorrow,
      @NonNull FilterConditionView conUncompleted, @NonNull HorizontalScrollView hsDealine,
      @NonNull AppCompatImageView ivBack, @NonNull ExecutorFilterView rvExecutors,
      @NonNull AppCompatTextView tvDeadline, @NonNull AppCompatTextView tvExecutor,
      @NonNull Button tvOk, @NonNull AppCompatTextView tvReset, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.conCompleted = conCompleted;
    this.conExpired = conExpired;
    this.conLeast14d = conLeast14d;
    this.conLeast7d = conLeast7d;
    this.conToday = conToday;
    this.conTomorrow = conTomorrow;
    this.conUncompleted = conUncompleted;
    this.hsDealine = hsDealine;
    this.ivBack = ivBack;
    this.rvExecutors = rvExecutors;
    this.tvDeadline = tvDeadline;
    this.tvExecutor = tvExecutor;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still set to that view's ID. For
    // example, if con_today were absent, the four con lookups before it would succeed, id would
    // hold R.id.con_today, and the message would name that resource.
    missingId: {
      id = R.id.con_completed;
      FilterConditionView conCompleted = ViewBindings.findChildViewById(rootView, id);
      if (conCompleted == null) {
        break missingId;
      }

      id = R.id.con_expired;
      FilterConditionView conExpired = ViewBindings.findChildViewById(rootView, id);
      if (conExpired == null) {
        break missingId;
      }

      id = R.id.con_least_14d;
      FilterConditionView conLeast14d = ViewBindings.findChildViewById(rootView, id);
      if (conLeast14d == null) {
        break missingId;
      }

      id = R.id.con_least_7d;
      FilterConditionView conLeast7d = ViewBindings.findChildViewById(rootView, id);
      if (conLeast7d == null) {
        break missingId;
      }

      id = R.id.con_today;
      FilterConditionView conToday = ViewBindings.findChildViewById(rootView, id);
      if (conToday == null) {
        break missingId;
      }

      id = R.id.con_tomorrow;
      FilterConditionView conTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (conTomorrow == null) {
        break missingId;
      }

      id = R.id.con_uncompleted;
      FilterConditionView conUncompleted = ViewBindings.findChildViewById(rootView, id);
      if (conUncompleted == null) {
        break missingId;
      }

      id = R.id.hs_dealine;
      HorizontalScrollView hsDealine = ViewBindings.findChildViewById(rootView, id);
      if (hsDealine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_executors;
      ExecutorFilterView rvExecutors = ViewBindings.findChildViewById(rootView, id);
      if (rvExecutors == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      AppCompatTextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_executor;
      AppCompatTextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFilterBinding((ConstraintLayout) rootView, conCompleted, conExpired,
          conLeast14d, conLeast7d, conToday, conTomorrow, conUncompleted, hsDealine, ivBack,
          rvExecutors, tvDeadline, tvExecutor, tvOk, tvReset, tvStatus, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the error names the
    // layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
