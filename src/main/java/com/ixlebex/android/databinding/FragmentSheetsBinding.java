/*
 * Binds a layout whose DrawerLayout root holds a recycler view, loading and empty-state views, a
 * search results banner, a touch overlay and three included layouts, each wrapped in its own
 * binding. bind treats the root itself as the drawer and looks up the remaining children by id in
 * alphabetical order. For each include, it first finds the include's root view and then calls that
 * binding's bind. The object is built only when every lookup succeeds; otherwise a
 * NullPointerException names the first missing id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;
import com.ixlebex.android.views.AlsoFoundInBanner;

public final class FragmentSheetsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as the root, because bind casts rootView rather than searching for a
   * child with this id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final FilterDrawerBinding filterDrawer;

  /**
   * filterDrawer, filterPopup and notCurrent hold nested bindings for included layouts, so their
   * views are reached through those bindings' own fields.
   */
  @NonNull
  public final FilterOnBinding filterPopup;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NotCurrentBinding notCurrent;

  @NonNull
  public final AlsoFoundInBanner sheetSearchResultsBanner;

  @NonNull
  public final RecyclerView sheetsRecyclerView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View touchOverlay;

  private FragmentSheetsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull AlloyEmptyState emptyStateView,
      @NonNull FilterDrawerBinding filterDrawer, @NonNull FilterOnBinding filterPopup,
      @NonNull ProgressBar loading, @NonNull NotCurrentBinding notCurrent,
      @NonNull AlsoFoundInBanner sheetSearchResultsBanner,
      @NonNull RecyclerView sheetsRecyclerView, @NonNull View touchOverlay) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.emptyStateView = emptyStateView;
    this.filterDrawer = filterDrawer;
    this.filterPopup = filterPopup;
    this.loading = loading;
    this.notCurrent = notCurrent;
    this.sheetSearchResultsBanner = sheetSearchResultsBanner;
    this.sheetsRecyclerView = sheetsRecyclerView;
    this.touchOverlay = touchOverlay;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the DrawerLayout root, not the parent, reaches bind. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout fails with a
      // ClassCastException even when children are also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.filterDrawer;
      // Each include is first found as a plain View, so its absence is reported by this layout's
      // id before the nested bind runs.
      View filterDrawer = ViewBindings.findChildViewById(rootView, id);
      if (filterDrawer == null) {
        break missingId;
      }
      // The nested bind receives the include's root and resolves that layout's own children. How
      // it handles a missing child is up to that binding, not to the message below.
      FilterDrawerBinding binding_filterDrawer = FilterDrawerBinding.bind(filterDrawer);

      id = R.id.filterPopup;
      View filterPopup = ViewBindings.findChildViewById(rootView, id);
      if (filterPopup == null) {
        break missingId;
      }
      FilterOnBinding binding_filterPopup = FilterOnBinding.bind(filterPopup);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // notCurrent is checked after loading and before the banner, so a layout missing both
      // notCurrent and touchOverlay reports notCurrent.
      id = R.id.notCurrent;
      View notCurrent = ViewBindings.findChildViewById(rootView, id);
      if (notCurrent == null) {
        break missingId;
      }
      NotCurrentBinding binding_notCurrent = NotCurrentBinding.bind(notCurrent);

      id = R.id.sheetSearchResultsBanner;
      AlsoFoundInBanner sheetSearchResultsBanner = ViewBindings.findChildViewById(rootView, id);
      if (sheetSearchResultsBanner == null) {
        break missingId;
      }

      id = R.id.sheetsRecyclerView;
      RecyclerView sheetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sheetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.touchOverlay;
      View touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside drawerLayout, so the root field and
      // drawerLayout refer to one view.
      return new FragmentSheetsBinding((DrawerLayout) rootView, drawerLayout, emptyStateView,
          binding_filterDrawer, binding_filterPopup, loading, binding_notCurrent,
          sheetSearchResultsBanner, sheetsRecyclerView, touchOverlay);
    }
    // id names the first failed lookup among the eight ids checked. The root cast never sets id,
    // so it cannot be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
