/*
 * Wraps the assets_detail_container_fragment layout: a ConstraintLayout root with seven required
 * children. They are an app bar, an empty-state view, a details container, a progress bar, tabs, a
 * text view and a ViewPager2. inflate creates the layout and hands the root to bind, which looks
 * each child up by id in field order and builds the binding only when all are present. A missing
 * child ends bind with a NullPointerException naming the first absent id, so a returned binding
 * has every field set.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.assets.R;

/**
 * Immutable once built; instances come only from bind, through the private constructor.
 */
public final class AssetsDetailContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState assetDetailsEmptyState;

  /**
   * Bound from the id details_container. Field names are camel-case forms of the layout ids, so
   * textView_empty_details, for example, becomes textViewEmptyDetails.
   */
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ProgressBar detailsLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AlloyTextView textViewEmptyDetails;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the views bind has already checked, with no further checks.
   */
  private AssetsDetailContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyEmptyState assetDetailsEmptyState,
      @NonNull LinearLayout detailsContainer, @NonNull ProgressBar detailsLoading,
      @NonNull TabLayout tabLayout, @NonNull AlloyTextView textViewEmptyDetails,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assetDetailsEmptyState = assetDetailsEmptyState;
    this.detailsContainer = detailsContainer;
    this.detailsLoading = detailsLoading;
    this.tabLayout = tabLayout;
    this.textViewEmptyDetails = textViewEmptyDetails;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsDetailContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsDetailContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.assets_detail_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsDetailContainerFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Lookups run from appBarLayout first to viewPager last. If the app bar and empty state are
    // found but details_container is not, id is left at R.id.details_container and that name is
    // reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.assetDetailsEmptyState;
      AlloyEmptyState assetDetailsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailsEmptyState == null) {
        break missingId;
      }

      // Four of these ids use underscores (details_container, details_loading, tab_layout,
      // textView_empty_details) and the others do not. Each R.id reference must match the layout
      // id exactly as written.
      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details_loading;
      ProgressBar detailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailsLoading == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView_empty_details;
      AlloyTextView textViewEmptyDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyDetails == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root is cast to ConstraintLayout here,
      // after the children are found.
      return new AssetsDetailContainerFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          assetDetailsEmptyState, detailsContainer, detailsLoading, tabLayout, textViewEmptyDetails,
          viewPager);
    }
    // The id is turned into its resource name so the exception text identifies the view rather
    // than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
