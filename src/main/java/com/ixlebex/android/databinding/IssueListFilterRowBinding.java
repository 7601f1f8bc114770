/*
 * Wraps the filter row layout, whose root is a FilterItemRow, as a binding with no child fields.
 * inflate and bind form one path. bind performs no lookups; it only checks for null before
 * casting.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.views.FilterItemRow;

/**
 * View binding for R.layout.issue_list_filter_row, whose root FilterItemRow holds the row's views
 * itself.
 */
public final class IssueListFilterRowBinding implements ViewBinding {
  @NonNull
  private final FilterItemRow rootView;

  private IssueListFilterRowBinding(@NonNull FilterItemRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterItemRow getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueListFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueListFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FilterItemRow root as the returned view for bind.
    View root = inflater.inflate(R.layout.issue_list_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueListFilterRowBinding bind(@NonNull View rootView) {
    // This is the only check in bind: with no child ids to look up, a null view is the one
    // possible failure, reported with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the view is not a FilterItemRow.
    return new IssueListFilterRowBinding((FilterItemRow) rootView);
  }
}
