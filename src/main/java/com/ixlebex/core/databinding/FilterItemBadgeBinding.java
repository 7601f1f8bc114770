/*
 * Wraps the filter badge layout, whose root view is itself a FilterTypeBadge, so rootView and
 * filter are the same object. Both inflate overloads inflate the layout unattached, add it to the
 * parent only when asked, and pass it to bind, which needs no child lookups.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.filters.FilterTypeBadge;
import com.ixlebex.core.R;

public final class FilterItemBadgeBinding implements ViewBinding {
  @NonNull
  private final FilterTypeBadge rootView;

  @NonNull
  public final FilterTypeBadge filter;

  private FilterItemBadgeBinding(@NonNull FilterTypeBadge rootView,
      @NonNull FilterTypeBadge filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public FilterTypeBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.filter_item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBadgeBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check fails early with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a FilterTypeBadge; the same view is cast again
    // for the root field.
    FilterTypeBadge filter = (FilterTypeBadge) rootView;

    return new FilterItemBadgeBinding((FilterTypeBadge) rootView, filter);
  }
}
