/*
 * Holds typed references to the controls of a log filter layout: eleven children under a
 * LinearLayout root, namely seven DropdownView fields, two RecyclerViews, a button row and a
 * toggle button. Both inflate overloads build the view tree and pass its root to bind. bind can
 * also be called directly on an already inflated view. bind looks up each child by id and
 * constructs the object only when every one is present, so a built binding never holds a null
 * field. The fields are final and set once, so each binding stays tied to the hierarchy it was
 * bound to.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonRow;
import com.ixlebex.alloy.widget.AlloyToggleButton;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.DropdownView;

public final class FragmentRfiV2LogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropdownView ballInCourtDropdownView;

  @NonNull
  public final AlloyButtonRow clearFiltersButton;

  @NonNull
  public final DropdownView dueDateDropdownView;

  @NonNull
  public final AlloyToggleButton expandCollapseFilterButton;

  @NonNull
  public final DropdownView managerDropdownView;

  @NonNull
  public final DropdownView reviewerDropdownView;

  @NonNull
  public final RecyclerView rfiSortDirectionRecyclerView;

  @NonNull
  public final RecyclerView rfiSortTypeRecyclerView;

  @NonNull
  public final DropdownView statusDropdownView;

  @NonNull
  public final DropdownView submitterDropdownView;

  @NonNull
  public final DropdownView voidedDropdownView;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentRfiV2LogFilterBinding(@NonNull LinearLayout rootView,
      @NonNull DropdownView ballInCourtDropdownView, @NonNull AlloyButtonRow clearFiltersButton,
      @NonNull DropdownView dueDateDropdownView, @NonNull AlloyToggleButton expandCollapseFilterButton,
      @NonNull DropdownView managerDropdownView, @NonNull DropdownView reviewerDropdownView,
      @NonNull RecyclerView rfiSortDirectionRecyclerView,
      @NonNull RecyclerView rfiSortTypeRecyclerView, @NonNull DropdownView statusDropdownView,
      @NonNull DropdownView submitterDropdownView, @NonNull DropdownView voidedDropdownView) {
    this.rootView = rootView;
    this.ballInCourtDropdownView = ballInCourtDropdownView;
    this.clearFiltersButton = clearFiltersButton;
    this.dueDateDropdownView = dueDateDropdownView;
    this.expandCollapseFilterButton = expandCollapseFilterButton;
    this.managerDropdownView = managerDropdownView;
    this.reviewerDropdownView = reviewerDropdownView;
    this.rfiSortDirectionRecyclerView = rfiSortDirectionRecyclerView;
    this.rfiSortTypeRecyclerView = rfiSortTypeRecyclerView;
    this.statusDropdownView = statusDropdownView;
    this.submitterDropdownView = submitterDropdownView;
    this.voidedDropdownView = voidedDropdownView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentRfiV2LogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRfiV2LogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent rather than the new root, and bind would then search and cast the wrong view. Passing
    // the parent still gives the root layout params generated by that parent.
    View root = inflater.inflate(R.layout.fragment_rfi_v2_log_filter, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRfiV2LogFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first null stops the search. For
      // example, if both clearFiltersButton and voidedDropdownView are absent, the error names
      // clearFiltersButton.
      id = R.id.ballInCourtDropdownView;
      // findChildViewById searches below rootView and returns null when no view has the id. A view
      // found with the id but of another class fails at this assignment with a ClassCastException
      // instead.
      DropdownView ballInCourtDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (ballInCourtDropdownView == null) {
        break missingId;
      }

      id = R.id.clearFiltersButton;
      AlloyButtonRow clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.dueDateDropdownView;
      DropdownView dueDateDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateDropdownView == null) {
        break missingId;
      }

      id = R.id.expandCollapseFilterButton;
      AlloyToggleButton expandCollapseFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseFilterButton == null) {
        break missingId;
      }

      id = R.id.managerDropdownView;
      DropdownView managerDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (managerDropdownView == null) {
        break missingId;
      }

      id = R.id.reviewerDropdownView;
      DropdownView reviewerDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (reviewerDropdownView == null) {
        break missingId;
      }

      id = R.id.rfiSortDirectionRecyclerView;
      RecyclerView rfiSortDirectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rfiSortDirectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.rfiSortTypeRecyclerView;
      RecyclerView rfiSortTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rfiSortTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.statusDropdownView;
      DropdownView statusDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (statusDropdownView == null) {
        break missingId;
      }

      id = R.id.submitterDropdownView;
      DropdownView submitterDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (submitterDropdownView == null) {
        break missingId;
      }

      id = R.id.voidedDropdownView;
      DropdownView voidedDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (voidedDropdownView == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // LinearLayout surfaces as a ClassCastException only when no child is missing.
      return new FragmentRfiV2LogFilterBinding((LinearLayout) rootView, ballInCourtDropdownView,
          clearFiltersButton, dueDateDropdownView, expandCollapseFilterButton, managerDropdownView,
          reviewerDropdownView, rfiSortDirectionRecyclerView, rfiSortTypeRecyclerView,
          statusDropdownView, submitterDropdownView, voidedDropdownView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a layout id such as one ending in id/voidedDropdownView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
