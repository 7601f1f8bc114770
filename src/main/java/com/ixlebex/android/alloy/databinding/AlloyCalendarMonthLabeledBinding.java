/*
 * Binds the alloy_calendar_month_labeled layout, a LinearLayout root that holds a month_title
 * TextView. Either inflate overload inflates the root without attaching it, adds it to a parent
 * only when asked, and hands it to bind. bind finds the title by id and returns the binding, or
 * throws with the missing id's full resource name.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.alloy.R;

public final class AlloyCalendarMonthLabeledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthTitle;

  private AlloyCalendarMonthLabeledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView monthTitle) {
    this.rootView = rootView;
    this.monthTitle = monthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyCalendarMonthLabeledBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached root whose layout attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyCalendarMonthLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the separate addView does the attaching and fails on a
    // null parent.
    View root = inflater.inflate(R.layout.alloy_calendar_month_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyCalendarMonthLabeledBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // month_title is the only lookup, so any failure message names that id.
      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException even when month_title is present.
      return new AlloyCalendarMonthLabeledBinding((LinearLayout) rootView, monthTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
