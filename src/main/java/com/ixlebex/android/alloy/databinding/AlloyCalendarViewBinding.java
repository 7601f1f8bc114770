/*
 * Binds the alloy_calendar_view layout by holding only its ConstraintLayout root; no child views
 * are exposed, so bind does no lookups by id. inflate inflates the root detached, adds it to
 * parent only when asked, and wraps it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.alloy.R;

public final class AlloyCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AlloyCalendarViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alloy_calendar_view, parent, false);
    // addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyCalendarViewBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only null check, throwing a NullPointerException that
    // names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; another type throws ClassCastException here.
    return new AlloyCalendarViewBinding((ConstraintLayout) rootView);
  }
}
