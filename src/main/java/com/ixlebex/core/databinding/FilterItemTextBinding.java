/*
 * Wraps the text filter layout, whose root view is itself a FilterTypeText, so rootView and filter
 * hold the same object. Both inflate overloads inflate the layout unattached, add it to the parent
 * only when asked, and hand it to bind, which checks the view for null and casts it.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeText;
import com.ixlebex.core.R;

public final class FilterItemTextBinding implements ViewBinding {
  @NonNull
  private final FilterTypeText rootView;

  @NonNull
  public final FilterTypeText filter;

  private FilterItemTextBinding(@NonNull FilterTypeText rootView, @NonNull FilterTypeText filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeText getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.filter_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemTextBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view of another type makes this cast throw ClassCastException.
    FilterTypeText filter = (FilterTypeText) rootView;

    return new FilterItemTextBinding((FilterTypeText) rootView, filter);
  }
}
