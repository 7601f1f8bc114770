/*
 * Binds the schedule activity log layout. Its ConstraintLayout root holds an app bar with a large
 * toolbar, a tab layout, a range navigator with left and right buttons, a title and a separator, a
 * list, a progress bar and an empty state view. inflate builds that layout and passes the root to
 * bind, which finds the ten children by id and returns a holder only if all of them are present. A
 * missing child makes bind throw with the first missing id, so no field of a returned instance is
 * null.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTabLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.schedule.R;

public final class FragmentScheduleActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set once and point at views in the one tree passed to bind.
   */
  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final AlloyButtonFlatImage leftNavigatorButton;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View navigatorSeparator;

  @NonNull
  public final AlloyTextView navigatorTitle;

  /**
   * A ConstraintLayout inside the root, separate from rootView; the two navigator buttons, the
   * title and the separator are looked up from rootView, not from this view.
   */
  @NonNull
  public final ConstraintLayout rangeNavigator;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final AlloyButtonFlatImage rightNavigatorButton;

  @NonNull
  public final AlloyTabLayout tabLayout;

  private FragmentScheduleActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull AlloyEmptyState emptyStateView,
      @NonNull AlloyButtonFlatImage leftNavigatorButton, @NonNull ProgressBar loading,
      @NonNull View navigatorSeparator, @NonNull AlloyTextView navigatorTitle,
      @NonNull ConstraintLayout rangeNavigator, @NonNull AcsEpoxyRecyclerView recyclerView,
      @NonNull AlloyButtonFlatImage rightNavigatorButton, @NonNull AlloyTabLayout tabLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.leftNavigatorButton = leftNavigatorButton;
    this.loading = loading;
    this.navigatorSeparator = navigatorSeparator;
    this.navigatorTitle = navigatorTitle;
    this.rangeNavigator = rangeNavigator;
    this.recyclerView = recyclerView;
    this.rightNavigatorButton = rightNavigatorButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent LayoutParams until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams here. The view is added to it below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleActivityLogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow alphabetical id order and stop at the first null, leaving id on that view
      // for the message.
      id = R.id.appBarLayout;
      // The generic result is checked against AppBarWithLargeToolbar on assignment, so a view of
      // another class with this id throws ClassCastException instead of breaking out.
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.leftNavigatorButton;
      AlloyButtonFlatImage leftNavigatorButton = ViewBindings.findChildViewById(rootView, id);
      if (leftNavigatorButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigatorSeparator;
      // Declared View, so no cast here can fail; only a missing id ends the binding.
      View navigatorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (navigatorSeparator == null) {
        break missingId;
      }

      id = R.id.navigatorTitle;
      AlloyTextView navigatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigatorTitle == null) {
        break missingId;
      }

      id = R.id.rangeNavigator;
      ConstraintLayout rangeNavigator = ViewBindings.findChildViewById(rootView, id);
      if (rangeNavigator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightNavigatorButton;
      AlloyButtonFlatImage rightNavigatorButton = ViewBindings.findChildViewById(rootView, id);
      if (rightNavigatorButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AlloyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // All ten lookups succeeded to get here; the root cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentScheduleActivityLogBinding((ConstraintLayout) rootView, appBarLayout,
          emptyStateView, leftNavigatorButton, loading, navigatorSeparator, navigatorTitle,
          rangeNavigator, recyclerView, rightNavigatorButton, tabLayout);
    }
    // For example, if loading and tabLayout are both missing, the search stops at loading and only
    // its package:type/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
