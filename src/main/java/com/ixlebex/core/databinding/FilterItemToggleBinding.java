/*
 * Wraps the toggle filter layout, whose root view is itself a FilterTypeToggle, so rootView and
 * filter are the same object. Both inflate overloads inflate the layout unattached, add it to the
 * parent when asked, and pass it to bind, which only checks and casts the root.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeToggle;
import com.ixlebex.core.R;

public final class FilterItemToggleBinding implements ViewBinding {
  @NonNull
  private final FilterTypeToggle rootView;

  @NonNull
  public final FilterTypeToggle filter;

  private FilterItemToggleBinding(@NonNull FilterTypeToggle rootView,
      @NonNull FilterTypeToggle filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeToggle getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.filter_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemToggleBinding bind(@NonNull View rootView) {
    // An explicit check, since the annotation does not stop null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a FilterTypeToggle.
    FilterTypeToggle filter = (FilterTypeToggle) rootView;

    return new FilterItemToggleBinding((FilterTypeToggle) rootView, filter);
  }
}
