/*
 * Wraps the single-selection filter layout, whose root view is itself a FilterTypeSingleSelection,
 * so rootView and filter are one object. The two inflate overloads inflate the layout unattached,
 * add it to the parent when requested, and pass it to bind, which performs no child lookups.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeSingleSelection;
import com.ixlebex.core.R;

public final class FilterItemSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final FilterTypeSingleSelection rootView;

  @NonNull
  public final FilterTypeSingleSelection filter;

  private FilterItemSingleSelectionBinding(@NonNull FilterTypeSingleSelection rootView,
      @NonNull FilterTypeSingleSelection filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeSingleSelection getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemSingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.filter_item_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemSingleSelectionBinding bind(@NonNull View rootView) {
    // An explicit check, because the annotation does not prevent a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a FilterTypeSingleSelection; the same view then
    // becomes both fields.
    FilterTypeSingleSelection filter = (FilterTypeSingleSelection) rootView;

    return new FilterItemSingleSelectionBinding((FilterTypeSingleSelection) rootView, filter);
  }
}
