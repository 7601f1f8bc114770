/*
 * Binds the three child views of the fragment_acs_sheet_new_filters layout to fields, under a
 * ConstraintLayout root. inflate builds the tree, and bind looks up each view by id, throwing a
 * NullPointerException that names the first missing one; otherwise the private constructor stores
 * them. All three views are required, so none of the fields can be null.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentAcsSheetNewFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FragmentContainerView drillDownFragment;

  @NonNull
  public final AcsEpoxyRecyclerView filtersRecyclerView;

  private FragmentAcsSheetNewFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout,
      @NonNull FragmentContainerView drillDownFragment,
      @NonNull AcsEpoxyRecyclerView filtersRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drillDownFragment = drillDownFragment;
    this.filtersRecyclerView = filtersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcsSheetNewFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcsSheetNewFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_acs_sheet_new_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcsSheetNewFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order appBarLayout, drillDownFragment, filtersRecyclerView, and id keeps
    // the one that failed for the message below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.drillDownFragment;
      FragmentContainerView drillDownFragment = ViewBindings.findChildViewById(rootView, id);
      if (drillDownFragment == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      AcsEpoxyRecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three lookups succeed.
      return new FragmentAcsSheetNewFiltersBinding((ConstraintLayout) rootView, appBarLayout,
          drillDownFragment, filtersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
