/*
 * Binds an AlloyEmptyState layout by its root alone: inflate builds it, and bind wraps the root
 * after a null check, with no child views to look up.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;

public final class EmptyFieldReportInstanceListIndicatorBinding implements ViewBinding {
  @NonNull
  private final AlloyEmptyState rootView;

  private EmptyFieldReportInstanceListIndicatorBinding(@NonNull AlloyEmptyState rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFieldReportInstanceListIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFieldReportInstanceListIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated empty state rather than the parent because attachToRoot is false; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.empty_field_report_instance_list_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFieldReportInstanceListIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root has already thrown with message rootView; a root of another type throws
    // ClassCastException here.
    return new EmptyFieldReportInstanceListIndicatorBinding((AlloyEmptyState) rootView);
  }
}
