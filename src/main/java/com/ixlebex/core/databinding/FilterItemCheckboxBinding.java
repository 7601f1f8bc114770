/*
 * Wraps the filter checkbox layout, whose root view is itself a FilterTypeCheckbox, so rootView
 * and filter hold the same object. The inflate overloads inflate the layout without attaching it,
 * add it to the parent only on request, and then call bind, which does no child lookups and only
 * checks and casts the root.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeCheckbox;
import com.ixlebex.core.R;

public final class FilterItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final FilterTypeCheckbox rootView;

  @NonNull
  public final FilterTypeCheckbox filter;

  private FilterItemCheckboxBinding(@NonNull FilterTypeCheckbox rootView,
      @NonNull FilterTypeCheckbox filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeCheckbox getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.filter_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemCheckboxBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view of any other type makes this cast throw ClassCastException.
    FilterTypeCheckbox filter = (FilterTypeCheckbox) rootView;

    return new FilterItemCheckboxBinding((FilterTypeCheckbox) rootView, filter);
  }
}
