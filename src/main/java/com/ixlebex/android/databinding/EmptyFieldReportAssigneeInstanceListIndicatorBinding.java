/*
 * Wraps a layout whose root is an AlloyEmptyState and exposes nothing beyond that root. bind does
 * no child lookups, so the only failures are a null root and a root of another type.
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

public final class EmptyFieldReportAssigneeInstanceListIndicatorBinding implements ViewBinding {
  @NonNull
  private final AlloyEmptyState rootView;

  private EmptyFieldReportAssigneeInstanceListIndicatorBinding(@NonNull AlloyEmptyState rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFieldReportAssigneeInstanceListIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFieldReportAssigneeInstanceListIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the empty state itself; attaching, if asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.empty_field_report_assignee_instance_list_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFieldReportAssigneeInstanceListIndicatorBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyFieldReportAssigneeInstanceListIndicatorBinding((AlloyEmptyState) rootView);
  }
}
