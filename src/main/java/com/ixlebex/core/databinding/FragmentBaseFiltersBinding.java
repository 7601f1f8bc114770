/*
 * Wraps the base filters screen layout, a ConstraintLayout holding an app bar, a fragment
 * container for drill-down content and a recycler view of filters. Both inflate overloads inflate
 * the layout unattached, optionally add it to the parent, and pass it to bind. bind looks up the
 * three children in a fixed order and throws a NullPointerException with the resource name of the
 * first id it cannot find.
 */
package com.ixlebex.core.databinding;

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
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.core.R;

public final class FragmentBaseFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * A container view into which a fragment can be placed, found by the id drillDownFragment.
   */
  @NonNull
  public final FragmentContainerView drillDownFragment;

  @NonNull
  public final AcsEpoxyRecyclerView filtersRecyclerView;

  private FragmentBaseFiltersBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBaseFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_base_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFiltersBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // id is reassigned before each lookup so a break leaves it on the missing child; for example,
    // with the app bar present but both the drill-down container and the recycler view missing,
    // the message names drillDownFragment because it is checked second.
    missingId: {
      id = R.id.appBarLayout;
      // The generic lookup result is cast to the declared type on assignment, so a view with the
      // right id but the wrong type throws ClassCastException instead of breaking out.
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

      // The root is cast to ConstraintLayout only after all three children were found.
      return new FragmentBaseFiltersBinding((ConstraintLayout) rootView, appBarLayout,
          drillDownFragment, filtersRecyclerView);
    }
    // getResourceName turns the integer id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
