/*
 * Binds a layout whose single view, a large section header, serves as both the root and the header
 * field. bind therefore does no child lookup and cannot hit a missing-id error.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.core.R;

/**
 * View Binding class of item_header_base_filters.xml layout file.
 */
public final class ItemHeaderBaseFiltersBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderLarge rootView;

  @NonNull
  public final AlloySectionHeaderLarge headerTextView;

  private ItemHeaderBaseFiltersBinding(@NonNull AlloySectionHeaderLarge rootView,
      @NonNull AlloySectionHeaderLarge headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public AlloySectionHeaderLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBaseFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBaseFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent separately, so the returned root is the header
    // itself. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_header_base_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBaseFiltersBinding bind(@NonNull View rootView) {
    // Explicit guard: a null root fails here with the message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerTextView and rootView become the same object; a root of any other type throws
    // ClassCastException.
    AlloySectionHeaderLarge headerTextView = (AlloySectionHeaderLarge) rootView;

    return new ItemHeaderBaseFiltersBinding((AlloySectionHeaderLarge) rootView, headerTextView);
  }
}
