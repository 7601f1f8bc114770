/*
 * Wraps the two-line text filter layout, whose root view is itself a FilterTypeTextTwoLines, so
 * rootView and filter refer to the same object. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and call bind, which does no child lookups.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeTextTwoLines;
import com.ixlebex.core.R;

public final class FilterItemTextTwoLinesBinding implements ViewBinding {
  @NonNull
  private final FilterTypeTextTwoLines rootView;

  @NonNull
  public final FilterTypeTextTwoLines filter;

  private FilterItemTextTwoLinesBinding(@NonNull FilterTypeTextTwoLines rootView,
      @NonNull FilterTypeTextTwoLines filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeTextTwoLines getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemTextTwoLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemTextTwoLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.filter_item_text_two_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemTextTwoLinesBinding bind(@NonNull View rootView) {
    // A null view is rejected early because the annotation alone does not enforce non-null at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if rootView is not a FilterTypeTextTwoLines, before any
    // binding is created.
    FilterTypeTextTwoLines filter = (FilterTypeTextTwoLines) rootView;

    return new FilterItemTextTwoLinesBinding((FilterTypeTextTwoLines) rootView, filter);
  }
}
