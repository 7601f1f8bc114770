/*
 * Binds the filter_drawer layout, whose LinearLayout root contains a clear-filters button row and
 * a FrameLayout container. bind finds clearFilters, treats the root itself as filterDrawer, then
 * finds filter_fragment_container. The holder is built only after both lookups succeed; otherwise
 * a NullPointerException names the absent ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonRow;
import com.ixlebex.android.R;

public final class FilterDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyButtonRow clearFilters;

  /**
   * The same object as rootView, exposed under the drawer's name.
   */
  @NonNull
  public final LinearLayout filterDrawer;

  @NonNull
  public final FrameLayout filterFragmentContainer;

  private FilterDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonRow clearFilters, @NonNull LinearLayout filterDrawer,
      @NonNull FrameLayout filterFragmentContainer) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
    this.filterDrawer = filterDrawer;
    this.filterFragmentContainer = filterFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_drawer, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clearFilters;
      AlloyButtonRow clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      // No lookup is done here because the root doubles as filterDrawer, so only the two children
      // can be reported missing.
      LinearLayout filterDrawer = (LinearLayout) rootView;

      // Looked up by its resource name filter_fragment_container, so renaming the ID in the layout
      // requires changing it here too.
      id = R.id.filter_fragment_container;
      FrameLayout filterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterFragmentContainer == null) {
        break missingId;
      }

      return new FilterDrawerBinding((LinearLayout) rootView, clearFilters, filterDrawer,
          filterFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
