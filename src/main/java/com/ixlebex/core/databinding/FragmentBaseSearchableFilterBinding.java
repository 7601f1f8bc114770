/*
 * Wraps the searchable filter screen layout, a ConstraintLayout holding an app bar, a drill-down
 * fragment container, an empty-state view and a recycler view. Both inflate overloads inflate the
 * layout unattached, add it to the parent when asked, and pass it to bind. bind looks up the four
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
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

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.core.R;

public final class FragmentBaseSearchableFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FragmentContainerView drillDownFragment;

  /**
   * Empty-state widget found by the id emptyItemsFound; it is required, so bind fails if the
   * layout lacks it.
   */
  @NonNull
  public final AlloyEmptyState emptyItemsFound;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private FragmentBaseSearchableFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout,
      @NonNull FragmentContainerView drillDownFragment,
      @NonNull AlloyEmptyState emptyItemsFound, @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.drillDownFragment = drillDownFragment;
    this.emptyItemsFound = emptyItemsFound;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSearchableFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSearchableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params from
    // the parent; parent must then be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_searchable_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSearchableFilterBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // id always holds the id being looked up, so a break names that child; for example, if only
    // recyclerView is missing, the three earlier lookups succeed and the message names
    // recyclerView.
    missingId: {
      id = R.id.appBarLayout;
      // Each lookup result is cast to its declared type on assignment, so a view with a matching
      // id but another type throws ClassCastException rather than the missing-view error.
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.drillDownFragment;
      FragmentContainerView drillDownFragment = ViewBindings.findChildViewById(rootView, id);
      if (drillDownFragment == null) {
        break missingId;
      }

      id = R.id.emptyItemsFound;
      // Checked third, so if both the empty state and the recycler view are missing, only the
      // empty state is reported.
      AlloyEmptyState emptyItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (emptyItemsFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all four children were found.
      return new FragmentBaseSearchableFilterBinding((ConstraintLayout) rootView, appBarLayout,
          drillDownFragment, emptyItemsFound, recyclerView);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
