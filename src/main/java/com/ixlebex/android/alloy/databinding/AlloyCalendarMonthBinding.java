/*
 * Binds the alloy_calendar_month layout, whose root is itself the AlloyMaterialCalendarGridView
 * month grid, so no child lookups take place. inflate creates the root detached and adds it to
 * parent only on request, and bind wraps it, exposing the same object through both getRoot and
 * monthGrid.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.datepicker.gridview.AlloyMaterialCalendarGridView;
import com.ixlebex.android.alloy.R;

public final class AlloyCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final AlloyMaterialCalendarGridView rootView;

  @NonNull
  public final AlloyMaterialCalendarGridView monthGrid;

  private AlloyCalendarMonthBinding(@NonNull AlloyMaterialCalendarGridView rootView,
      @NonNull AlloyMaterialCalendarGridView monthGrid) {
    this.rootView = rootView;
    this.monthGrid = monthGrid;
  }

  @Override
  @NonNull
  public AlloyMaterialCalendarGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_calendar_month, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyCalendarMonthBinding bind(@NonNull View rootView) {
    // With no id lookups, nothing else in bind would reject a null root, so this explicit check
    // throws a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root of any other type fails this cast with
    // ClassCastException.
    AlloyMaterialCalendarGridView monthGrid = (AlloyMaterialCalendarGridView) rootView;

    return new AlloyCalendarMonthBinding((AlloyMaterialCalendarGridView) rootView, monthGrid);
  }
}
