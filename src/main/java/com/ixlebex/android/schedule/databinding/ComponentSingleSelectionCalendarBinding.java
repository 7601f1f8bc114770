/*
 * Binds the component_single_selection_calendar layout, whose root view is itself a
 * DateRangeCalendarView, so getRoot() and singleSelectionCalendar return the same object. inflate
 * creates the view and passes it to bind, which wraps a view that already exists.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.ixlebex.android.schedule.R;

public final class ComponentSingleSelectionCalendarBinding implements ViewBinding {
  @NonNull
  private final DateRangeCalendarView rootView;

  @NonNull
  public final DateRangeCalendarView singleSelectionCalendar;

  private ComponentSingleSelectionCalendarBinding(@NonNull DateRangeCalendarView rootView,
      @NonNull DateRangeCalendarView singleSelectionCalendar) {
    this.rootView = rootView;
    this.singleSelectionCalendar = singleSelectionCalendar;
  }

  @Override
  @NonNull
  public DateRangeCalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSingleSelectionCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSingleSelectionCalendarBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout parameters, and addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.component_single_selection_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSingleSelectionCalendarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice to the calendar type, so a layout whose root is any other view type
    // throws ClassCastException here.
    return new ComponentSingleSelectionCalendarBinding((DateRangeCalendarView) rootView,
        (DateRangeCalendarView) rootView);
  }
}
