/*
 * Wraps the filter edit text layout, whose root view is itself a FilterTypeEditText, so rootView
 * and filter point to the same object. Both inflate overloads inflate the layout unattached, add
 * it to the parent when asked, and pass it to bind, which only checks the view for null and casts
 * it.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeEditText;
import com.ixlebex.core.R;

public final class FilterItemEdittextBinding implements ViewBinding {
  @NonNull
  private final FilterTypeEditText rootView;

  @NonNull
  public final FilterTypeEditText filter;

  private FilterItemEdittextBinding(@NonNull FilterTypeEditText rootView,
      @NonNull FilterTypeEditText filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; it must be non-null if attachToParent
    // is true, because addView is called next.
    View root = inflater.inflate(R.layout.filter_item_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemEdittextBinding bind(@NonNull View rootView) {
    // The annotation alone does not block null at run time, so this check throws with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if rootView is not a FilterTypeEditText.
    FilterTypeEditText filter = (FilterTypeEditText) rootView;

    return new FilterItemEdittextBinding((FilterTypeEditText) rootView, filter);
  }
}
