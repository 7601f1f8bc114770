/*
 * Binds fragment_project_list, a LinearLayout root with banners, a tab layout, a lockable pager, a
 * swipe-refresh layout, a loading view and a snackbar coordinator. It also holds two parallel list
 * sections, build and pg, each with a container, an Epoxy recycler view and an empty state. Both
 * inflate overloads hand the inflated root to bind, which resolves all fourteen children one after
 * another. The binding is created only when every lookup succeeds, so its public fields are never
 * null. The first missing id stops the search and is reported by resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerBodyWithTitle;
import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTabLayout;
import com.ixlebex.android.R;
import com.ixlebex.android.components.pager.LockableViewPager;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentProjectListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyDivider bannerDivider;

  /**
   * buildEmptyState and pgEmptyState share the AlloyEmptyState type but are distinct views, found
   * by different ids.
   */
  @NonNull
  public final AlloyEmptyState buildEmptyState;

  @NonNull
  public final FrameLayout buildProjectListContainer;

  /**
   * Both recycler fields are AcsEpoxyRecyclerView, one per list section, and bind resolves each
   * from its own id.
   */
  @NonNull
  public final AcsEpoxyRecyclerView buildProjectListRecyclerView;

  /**
   * Resolved from R.id.layout_pull, one of the two snake_case ids in this layout along with
   * snackbar_coordinator.
   */
  @NonNull
  public final SwipeRefreshLayout layoutPull;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final AlloyBannerSingleLineWithIcon offlineBanner;

  @NonNull
  public final AlloyEmptyState pgEmptyState;

  @NonNull
  public final FrameLayout pgProjectListContainer;

  @NonNull
  public final AcsEpoxyRecyclerView pgProjectListRecyclerView;

  @NonNull
  public final LockableViewPager projectListPager;

  @NonNull
  public final CoordinatorLayout snackbarCoordinator;

  @NonNull
  public final AlloyBannerBodyWithTitle storageBanner;

  @NonNull
  public final AlloyTabLayout tabLayout;

  /**
   * Stores references without checks. Nullness is guaranteed by bind, the only caller, since the
   * constructor is private.
   */
  private FragmentProjectListBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyDivider bannerDivider, @NonNull AlloyEmptyState buildEmptyState,
      @NonNull FrameLayout buildProjectListContainer,
      @NonNull AcsEpoxyRecyclerView buildProjectListRecyclerView,
      @NonNull SwipeRefreshLayout layoutPull, @NonNull FrameLayout loadingView,
      @NonNull AlloyBannerSingleLineWithIcon offlineBanner,
      @NonNull AlloyEmptyState pgEmptyState, @NonNull FrameLayout pgProjectListContainer,
      @NonNull AcsEpoxyRecyclerView pgProjectListRecyclerView,
      @NonNull LockableViewPager projectListPager,
      @NonNull CoordinatorLayout snackbarCoordinator,
      @NonNull AlloyBannerBodyWithTitle storageBanner, @NonNull AlloyTabLayout tabLayout) {
    this.rootView = rootView;
    this.bannerDivider = bannerDivider;
    this.buildEmptyState = buildEmptyState;
    this.buildProjectListContainer = buildProjectListContainer;
    this.buildProjectListRecyclerView = buildProjectListRecyclerView;
    this.layoutPull = layoutPull;
    this.loadingView = loadingView;
    this.offlineBanner = offlineBanner;
    this.pgEmptyState = pgEmptyState;
    this.pgProjectListContainer = pgProjectListContainer;
    this.pgProjectListRecyclerView = pgProjectListRecyclerView;
    this.projectListPager = projectListPager;
    this.snackbarCoordinator = snackbarCoordinator;
    this.storageBanner = storageBanner;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root is detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root joins it solely through addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_project_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups follow this fixed order. With fourteen required views, a layout lacking several
      // reports only the earliest, for example bannerDivider before tabLayout.
      id = R.id.bannerDivider;
      AlloyDivider bannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (bannerDivider == null) {
        break missingId;
      }

      id = R.id.buildEmptyState;
      AlloyEmptyState buildEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (buildEmptyState == null) {
        break missingId;
      }

      id = R.id.buildProjectListContainer;
      FrameLayout buildProjectListContainer = ViewBindings.findChildViewById(rootView, id);
      if (buildProjectListContainer == null) {
        break missingId;
      }

      id = R.id.buildProjectListRecyclerView;
      AcsEpoxyRecyclerView buildProjectListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buildProjectListRecyclerView == null) {
        break missingId;
      }

      // layout_pull is checked after both build section views. If it and loadingView were both
      // absent, the message would name layout_pull.
      id = R.id.layout_pull;
      SwipeRefreshLayout layoutPull = ViewBindings.findChildViewById(rootView, id);
      if (layoutPull == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      AlloyBannerSingleLineWithIcon offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      // The pg section is checked after offlineBanner, so its views are reached only once every
      // build section view has been found.
      id = R.id.pgEmptyState;
      AlloyEmptyState pgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (pgEmptyState == null) {
        break missingId;
      }

      id = R.id.pgProjectListContainer;
      FrameLayout pgProjectListContainer = ViewBindings.findChildViewById(rootView, id);
      if (pgProjectListContainer == null) {
        break missingId;
      }

      id = R.id.pgProjectListRecyclerView;
      AcsEpoxyRecyclerView pgProjectListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pgProjectListRecyclerView == null) {
        break missingId;
      }

      id = R.id.projectListPager;
      LockableViewPager projectListPager = ViewBindings.findChildViewById(rootView, id);
      if (projectListPager == null) {
        break missingId;
      }

      id = R.id.snackbar_coordinator;
      CoordinatorLayout snackbarCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (snackbarCoordinator == null) {
        break missingId;
      }

      id = R.id.storageBanner;
      AlloyBannerBodyWithTitle storageBanner = ViewBindings.findChildViewById(rootView, id);
      if (storageBanner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AlloyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order. Swapping two same-typed views, such as
      // the three FrameLayouts buildProjectListContainer, loadingView and pgProjectListContainer,
      // would compile but bind the wrong children.
      return new FragmentProjectListBinding((LinearLayout) rootView, bannerDivider, buildEmptyState,
          buildProjectListContainer, buildProjectListRecyclerView, layoutPull, loadingView,
          offlineBanner, pgEmptyState, pgProjectListContainer, pgProjectListRecyclerView,
          projectListPager, snackbarCoordinator, storageBanner, tabLayout);
    }
    // Only reached through a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
