/*
 * Wraps the date range picker layout, whose root view is itself a DateRangeCalendarView from the
 * calendar date range picker library, so rootView and calendar are the same object. Both inflate
 * overloads inflate the layout unattached, add it to the parent when requested, and hand it to
 * bind, which does no child lookups.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.ixlebex.core.R;

public final class FragmentDateRangePickerBinding implements ViewBinding {
  @NonNull
  private final DateRangeCalendarView rootView;

  @NonNull
  public final DateRangeCalendarView calendar;

  private FragmentDateRangePickerBinding(@NonNull DateRangeCalendarView rootView,
      @NonNull DateRangeCalendarView calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public DateRangeCalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_date_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateRangePickerBinding bind(@NonNull View rootView) {
    // A null view is rejected explicitly, since the annotation alone does not prevent it at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if rootView is not a DateRangeCalendarView.
    DateRangeCalendarView calendar = (DateRangeCalendarView) rootView;

    return new FragmentDateRangePickerBinding((DateRangeCalendarView) rootView, calendar);
  }
}
