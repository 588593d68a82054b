/*
 * Collects the views of R.layout.fragment_new_user_guide, a ConstraintLayout root with five
 * descendants, into the final fields of one binding object. Either inflate overload inflates the
 * layout without letting the inflater attach it, adds it to the parent only on request, and passes
 * it to bind. bind resolves the ids in a fixed order and throws naming the first one absent, so a
 * returned binding has all six fields filled.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.weltetro.app.R;

public final class FragmentNewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorThree;

  @NonNull
  public final View indicatorTwo;

  @NonNull
  public final ViewPager viewPager;

  public FragmentNewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull View indicatorOne, @NonNull View indicatorThree,
      @NonNull View indicatorTwo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a tree that is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_start, indicator_one, indicator_three, indicator_two, viewPager, so with
    // both indicator_two and viewPager absent the error names indicator_two.
    missingId: {
      id = R.id.btn_start;
      // btnStart is typed as TextView, so any view with this id whose class extends TextView is
      // accepted.
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.indicator_one;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.indicator_three;
      View indicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (indicatorThree == null) {
        break missingId;
      }

      id = R.id.indicator_two;
      View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout; any other root type ends in
      // ClassCastException.
      return new FragmentNewUserGuideBinding((ConstraintLayout) rootView, btnStart, indicatorOne,
          indicatorThree, indicatorTwo, viewPager);
    }
    // Yields text such as "cn.weltetro.app:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
