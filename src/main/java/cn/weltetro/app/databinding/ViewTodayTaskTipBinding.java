/*
 * Binds the today task tip layout, whose only required child is the view with id line, under a
 * ConstraintLayout root. inflate builds R.layout.view_today_task_tip and hands it to bind, which
 * returns the binding or throws when line is absent.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;

public final class ViewTodayTaskTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  public ViewTodayTaskTipBinding(@NonNull ConstraintLayout rootView, @NonNull View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodayTaskTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodayTaskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_today_task_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodayTaskTipBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the id is passed straight to
    // getResourceName for the message.
    View line = ViewBindings.findChildViewById(rootView, R.id.line);
    if (line == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.line)));
    }

    // The root must be a ConstraintLayout; any other type fails this cast.
    return new ViewTodayTaskTipBinding((ConstraintLayout) rootView, line);
  }
}
