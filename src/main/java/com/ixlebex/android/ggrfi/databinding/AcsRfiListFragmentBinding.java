/*
 * Binds the seven child views of the acs_rfi_list_fragment layout to final fields: an app bar, a
 * floating action button, an empty-state view, a progress bar, a RecyclerView, a maintenance
 * banner and a ComposeView. The flow is the same as the other bindings. inflate creates the tree,
 * bind finds each child by id in a fixed order, and the private constructor runs only once all are
 * found. The class holds references only and sets no visibility, adapter or content, so its user
 * decides what each view shows.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  @NonNull
  public final AlloyFAB createRfiFab;

  @NonNull
  public final AlloyEmptyState ggRfiListEmptyStateView;

  @NonNull
  public final ProgressBar ggRfiListProgressBar;

  /**
   * Stored as found; the binding gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ggRfiListRecyclerView;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  /**
   * Held as a plain view reference; nothing here sets composable content on it.
   */
  @NonNull
  public final ComposeView maintenanceModeView;

  private AcsRfiListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull AlloyFAB createRfiFab,
      @NonNull AlloyEmptyState ggRfiListEmptyStateView,
      @NonNull ProgressBar ggRfiListProgressBar, @NonNull RecyclerView ggRfiListRecyclerView,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull ComposeView maintenanceModeView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createRfiFab = createRfiFab;
    this.ggRfiListEmptyStateView = ggRfiListEmptyStateView;
    this.ggRfiListProgressBar = ggRfiListProgressBar;
    this.ggRfiListRecyclerView = ggRfiListRecyclerView;
    this.maintenanceBanner = maintenanceBanner;
    this.maintenanceModeView = maintenanceModeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent, while a given parent still provides
    // LayoutParams. The manual attach below then needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.acs_rfi_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported even when the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static AcsRfiListFragmentBinding bind(@NonNull View rootView) {
    // Written before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.create_rfi_fab;
      AlloyFAB createRfiFab = ViewBindings.findChildViewById(rootView, id);
      if (createRfiFab == null) {
        break missingId;
      }

      id = R.id.gg_rfi_list_empty_state_view;
      AlloyEmptyState ggRfiListEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListEmptyStateView == null) {
        break missingId;
      }

      // The resource id is spelled gg_rfi_list_progressBar, mixing case styles. Renaming it in the
      // layout means changing this reference to match.
      id = R.id.gg_rfi_list_progressBar;
      ProgressBar ggRfiListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListProgressBar == null) {
        break missingId;
      }

      id = R.id.gg_rfi_list_recycler_view;
      RecyclerView ggRfiListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiListRecyclerView == null) {
        break missingId;
      }

      id = R.id.maintenance_banner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = R.id.maintenance_mode_view;
      ComposeView maintenanceModeView = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceModeView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The ConstraintLayout cast runs last, so a
      // root of another type fails here with ClassCastException.
      return new AcsRfiListFragmentBinding((ConstraintLayout) rootView, appBarLayout, createRfiFab,
          ggRfiListEmptyStateView, ggRfiListProgressBar, ggRfiListRecyclerView, maintenanceBanner,
          maintenanceModeView);
    }
    // getResourceName gives a package:id/entry string, so the NullPointerException below names the
    // missing view, for example one ending in id/maintenance_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
