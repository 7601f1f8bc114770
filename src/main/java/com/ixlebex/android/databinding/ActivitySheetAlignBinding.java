/*
 * Holds typed references to the views of the activity_sheet_align layout so callers avoid repeated
 * id lookups. Callers either inflate the layout, which builds the view tree and hands its root to
 * bind, or call bind on a tree they already have. bind finds each view under the root by id and
 * throws as soon as a required one is absent. Otherwise it passes every reference to the private
 * constructor, and the fields never change after that.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;
import com.ixlebex.android.views.NudgeView;
import com.ixlebex.android.views.SheetAlignView;

public final class ActivitySheetAlignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final NudgeView nudgeView;

  @NonNull
  public final SheetAlignView sheetAlign;

  @NonNull
  public final CoordinatorLayout snackbarCoordinator;

  @NonNull
  public final CoordinatorLayout snackbarCoordinator1;

  private ActivitySheetAlignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull NudgeView nudgeView,
      @NonNull SheetAlignView sheetAlign, @NonNull CoordinatorLayout snackbarCoordinator,
      @NonNull CoordinatorLayout snackbarCoordinator1) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.nudgeView = nudgeView;
    this.sheetAlign = sheetAlign;
    this.snackbarCoordinator = snackbarCoordinator;
    this.snackbarCoordinator1 = snackbarCoordinator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySheetAlignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySheetAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added afterwards, so the root
    // still gets layout params from parent but joins it only on request; parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sheet_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySheetAlignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Required views are checked in a fixed order: appBarLayout, then nudge_view, then
    // sheet_align. id always holds the last id tried, so after a break it names the missing view.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.nudge_view;
      NudgeView nudgeView = ViewBindings.findChildViewById(rootView, id);
      if (nudgeView == null) {
        break missingId;
      }

      id = R.id.sheet_align;
      SheetAlignView sheetAlign = ViewBindings.findChildViewById(rootView, id);
      if (sheetAlign == null) {
        break missingId;
      }

      // The snackbar coordinators are looked up without a presence check, so their absence does
      // not throw and the fields then hold null.
      CoordinatorLayout snackbarCoordinator = ViewBindings.findChildViewById(rootView, R.id.snackbar_coordinator);

      CoordinatorLayout snackbarCoordinator1 = ViewBindings.findChildViewById(rootView, R.id.snackbar_coordinator);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySheetAlignBinding((ConstraintLayout) rootView, appBarLayout, nudgeView,
          sheetAlign, snackbarCoordinator, snackbarCoordinator1);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a
    // NullPointerException is thrown even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
