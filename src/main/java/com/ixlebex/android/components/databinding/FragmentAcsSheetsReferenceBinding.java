/*
 * Binds the sheets-reference screen: an app bar, a search bar with its container and clear button,
 * a list view and an empty-state view under a LinearLayoutCompat root. inflate parses the layout
 * and passes the root to bind. bind fetches the six children in declaration order and builds an
 * immutable holder, or throws naming the first child it could not find. A fragment can also call
 * bind directly on a view it inflated itself.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloySearchEditText;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.components.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentAcsSheetsReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Ids such as appBarLayout and recyclerView are shared with other layouts in this package, but
   * each lookup is scoped to this binding's own root, so the bindings do not see each other's
   * views.
   */
  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyImageView clearSearchText;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final AlloySearchEditText searchBar;

  @NonNull
  public final FrameLayout searchBarContainer;

  private FragmentAcsSheetsReferenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyImageView clearSearchText,
      @NonNull AlloyEmptyState emptyStateView, @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull AlloySearchEditText searchBar, @NonNull FrameLayout searchBarContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clearSearchText = clearSearchText;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcsSheetsReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcsSheetsReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so layout params come from it while attachment
    // stays explicit; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_acs_sheets_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcsSheetsReferenceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      AlloyImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AlloySearchEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      // The container is searched from the root like every other id, so finding it is separate
      // from finding searchBar inside it.
      FrameLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top-level element is not a
      // LinearLayoutCompat.
      return new FragmentAcsSheetsReferenceBinding((LinearLayoutCompat) rootView, appBarLayout,
          clearSearchText, emptyStateView, recyclerView, searchBar, searchBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
