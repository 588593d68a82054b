/*
 * Wraps the dialog_time_picker layout: an image view, two NumberPicker widgets from the
 * com.shawnlin.numberpicker library and a text view, all under a ConstraintLayout root. A caller
 * inflates or binds once and then reads the public final fields. bind checks every id before the
 * constructor runs, so a partial binding cannot be built.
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

import com.shawnlin.numberpicker.NumberPicker;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This field is typed NumberPicker. If the view found under tv_hour is of another class, the
   * assignment in bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final NumberPicker tvHour;

  @NonNull
  public final NumberPicker tvMinute;

  @NonNull
  public final AppCompatTextView tvSave;

  public DialogTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull NumberPicker tvHour,
      @NonNull NumberPicker tvMinute, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root rather than the parent. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // tv_hour is checked before tv_minute, so if both are absent the message names tv_hour.
      id = R.id.tv_hour;
      NumberPicker tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      NumberPicker tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null views.
      return new DialogTimePickerBinding((ConstraintLayout) rootView, ivClose, tvHour, tvMinute,
          tvSave);
    }
    // The message carries the full resource name, for example cn.weltetro.app:id/tv_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
