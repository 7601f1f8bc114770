/*
 * Connects the views of the acs_rfi_filter_drawer layout to typed final fields, so callers can
 * reach the dropdown filters, the radio sort choices, the two button rows and the scroll container
 * without looking them up again. Control runs one way. Either inflate overload builds the view
 * tree and passes its root to bind, and bind finds every required child by id before it calls the
 * private constructor. If any child is absent, bind throws before an instance exists, so a built
 * binding always holds all 24 child views plus its root. Instances share nothing, and no field
 * changes after construction.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonRow;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.DropdownView;
import com.ixlebex.android.genericviews.RadioSelectionView;
import com.ixlebex.android.ggrfi.R;

/**
 * Implementing ViewBinding lets code that knows only the interface ask for the root through
 * getRoot.
 */
public final class AcsRfiFilterDrawerBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout whose root is another type fails
   * with ClassCastException, and only after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is one of eleven DropdownView filter fields. Like every field here it is non-null,
   * because bind refuses to construct the binding when any lookup returns null.
   */
  @NonNull
  public final DropdownView ggRfiBallInCourtFilter;

  @NonNull
  public final DropdownView ggRfiCategoryFilter;

  @NonNull
  public final AlloyButtonRow ggRfiClearAllFilters;

  @NonNull
  public final DropdownView ggRfiCostImpactFilter;

  @NonNull
  public final DropdownView ggRfiCreatedByFilter;

  @NonNull
  public final DropdownView ggRfiCreatedDateFilter;

  @NonNull
  public final DropdownView ggRfiDateFilter;

  @NonNull
  public final DropdownView ggRfiDisciplineFilter;

  /**
   * This container needs no lookups of its own: bind finds views nested inside it through the same
   * search from the root.
   */
  @NonNull
  public final LinearLayout ggRfiMoreFiltersLayout;

  @NonNull
  public final DropdownView ggRfiPriorityFilter;

  @NonNull
  public final DropdownView ggRfiScheduleImpactFilter;

  @NonNull
  public final AlloyButtonRow ggRfiShowMoreFilters;

  /**
   * This is one of seven RadioSelectionView fields, five for the sort key and two for the sort
   * order. The binding only stores them and sets no selection or grouping itself.
   */
  @NonNull
  public final RadioSelectionView ggRfiSortByBallInCourt;

  @NonNull
  public final RadioSelectionView ggRfiSortByDueDate;

  @NonNull
  public final RadioSelectionView ggRfiSortById;

  @NonNull
  public final RadioSelectionView ggRfiSortByStatus;

  @NonNull
  public final RadioSelectionView ggRfiSortByTitle;

  @NonNull
  public final RadioSelectionView ggRfiSortOrderAscending;

  @NonNull
  public final RadioSelectionView ggRfiSortOrderDescending;

  @NonNull
  public final DropdownView ggRfiStatusFilter;

  @NonNull
  public final DropdownView ggRfiVoidedFilter;

  /**
   * Views inside the ScrollView are still found from the root, because the lookup searches the
   * whole tree below it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AlloyTextView sortByTitle;

  @NonNull
  public final AlloyTextView sortOrderTitle;

  /**
   * Private, so bind is the only way to build an instance, and that keeps every field non-null.
   * The arguments are positional and many share a type, so swapping two DropdownView arguments
   * still compiles. Adding a view means keeping this parameter list and the call in bind in the
   * same order.
   */
  private AcsRfiFilterDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropdownView ggRfiBallInCourtFilter, @NonNull DropdownView ggRfiCategoryFilter,
      @NonNull AlloyButtonRow ggRfiClearAllFilters, @NonNull DropdownView ggRfiCostImpactFilter,
      @NonNull DropdownView ggRfiCreatedByFilter, @NonNull DropdownView ggRfiCreatedDateFilter,
      @NonNull DropdownView ggRfiDateFilter, @NonNull DropdownView ggRfiDisciplineFilter,
      @NonNull LinearLayout ggRfiMoreFiltersLayout, @NonNull DropdownView ggRfiPriorityFilter,
      @NonNull DropdownView ggRfiScheduleImpactFilter, @NonNull AlloyButtonRow ggRfiShowMoreFilters,
      @NonNull RadioSelectionView ggRfiSortByBallInCourt,
      @NonNull RadioSelectionView ggRfiSortByDueDate,
      @NonNull RadioSelectionView ggRfiSortById, @NonNull RadioSelectionView ggRfiSortByStatus,
      @NonNull RadioSelectionView ggRfiSortByTitle,
      @NonNull RadioSelectionView ggRfiSortOrderAscending,
      @NonNull RadioSelectionView ggRfiSortOrderDescending,
      @NonNull DropdownView ggRfiStatusFilter, @NonNull DropdownView ggRfiVoidedFilter,
      @NonNull ScrollView scrollView, @NonNull AlloyTextView sortByTitle,
      @NonNull AlloyTextView sortOrderTitle) {
    this.rootView = rootView;
    this.ggRfiBallInCourtFilter = ggRfiBallInCourtFilter;
    this.ggRfiCategoryFilter = ggRfiCategoryFilter;
    this.ggRfiClearAllFilters = ggRfiClearAllFilters;
    this.ggRfiCostImpactFilter = ggRfiCostImpactFilter;
    this.ggRfiCreatedByFilter = ggRfiCreatedByFilter;
    this.ggRfiCreatedDateFilter = ggRfiCreatedDateFilter;
    this.ggRfiDateFilter = ggRfiDateFilter;
    this.ggRfiDisciplineFilter = ggRfiDisciplineFilter;
    this.ggRfiMoreFiltersLayout = ggRfiMoreFiltersLayout;
    this.ggRfiPriorityFilter = ggRfiPriorityFilter;
    this.ggRfiScheduleImpactFilter = ggRfiScheduleImpactFilter;
    this.ggRfiShowMoreFilters = ggRfiShowMoreFilters;
    this.ggRfiSortByBallInCourt = ggRfiSortByBallInCourt;
    this.ggRfiSortByDueDate = ggRfiSortByDueDate;
    this.ggRfiSortById = ggRfiSortById;
    this.ggRfiSortByStatus = ggRfiSortByStatus;
    this.ggRfiSortByTitle = ggRfiSortByTitle;
    this.ggRfiSortOrderAscending = ggRfiSortOrderAscending;
    this.ggRfiSortOrderDescending = ggRfiSortOrderDescending;
    this.ggRfiStatusFilter = ggRfiStatusFilter;
    this.ggRfiVoidedFilter = ggRfiVoidedFilter;
    this.scrollView = scrollView;
    this.sortByTitle = sortByTitle;
    this.sortOrderTitle = sortOrderTitle;
  }

  /**
   * Returns the exact view that was handed to bind, so after inflate it is the root the inflater
   * created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent LayoutParams to give the root, and the result is
   * not attached anywhere.
   */
  @NonNull
  public static AcsRfiFilterDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static AcsRfiFilterDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. A given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.acs_rfi_filter_drawer, parent, false);
    // Attaching by hand after inflation reaches the same end state as letting the inflater attach,
    // while root still refers to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AcsRfiFilterDrawerBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it can still be read after a break. Each step
    // writes it before its lookup, so on exit it holds the id of the first view that was not
    // found.
    int id;
    // Any failed lookup jumps to the error code below with a single break. The success path
    // returns from inside the block and never reaches that code.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both the category and
      // status filters were missing, the ball-in-court lookup would pass, the category lookup
      // would break, and only the category id would be reported.
      id = R.id.gg_rfi_ball_in_court_filter;
      DropdownView ggRfiBallInCourtFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiBallInCourtFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_category_filter;
      DropdownView ggRfiCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiCategoryFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_clear_all_filters;
      AlloyButtonRow ggRfiClearAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiClearAllFilters == null) {
        break missingId;
      }

      id = R.id.gg_rfi_cost_impact_filter;
      DropdownView ggRfiCostImpactFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiCostImpactFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_created_by_filter;
      DropdownView ggRfiCreatedByFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiCreatedByFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_created_date_filter;
      DropdownView ggRfiCreatedDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiCreatedDateFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_date_filter;
      DropdownView ggRfiDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiDateFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_discipline_filter;
      DropdownView ggRfiDisciplineFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiDisciplineFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_more_filters_layout;
      LinearLayout ggRfiMoreFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiMoreFiltersLayout == null) {
        break missingId;
      }

      id = R.id.gg_rfi_priority_filter;
      DropdownView ggRfiPriorityFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiPriorityFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_schedule_impact_filter;
      DropdownView ggRfiScheduleImpactFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiScheduleImpactFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_show_more_filters;
      AlloyButtonRow ggRfiShowMoreFilters = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiShowMoreFilters == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_by_ball_in_court;
      RadioSelectionView ggRfiSortByBallInCourt = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortByBallInCourt == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_by_due_date;
      RadioSelectionView ggRfiSortByDueDate = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortByDueDate == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_by_id;
      RadioSelectionView ggRfiSortById = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortById == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_by_status;
      RadioSelectionView ggRfiSortByStatus = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortByStatus == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_by_title;
      RadioSelectionView ggRfiSortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortByTitle == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_order_ascending;
      RadioSelectionView ggRfiSortOrderAscending = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortOrderAscending == null) {
        break missingId;
      }

      id = R.id.gg_rfi_sort_order_descending;
      RadioSelectionView ggRfiSortOrderDescending = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiSortOrderDescending == null) {
        break missingId;
      }

      id = R.id.gg_rfi_status_filter;
      DropdownView ggRfiStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiStatusFilter == null) {
        break missingId;
      }

      id = R.id.gg_rfi_voided_filter;
      DropdownView ggRfiVoidedFilter = ViewBindings.findChildViewById(rootView, id);
      if (ggRfiVoidedFilter == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sort_by_title;
      AlloyTextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitle == null) {
        break missingId;
      }

      id = R.id.sort_order_title;
      AlloyTextView sortOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null, so every constructor argument is a
      // real view.
      return new AcsRfiFilterDrawerBinding((ConstraintLayout) rootView, ggRfiBallInCourtFilter,
          ggRfiCategoryFilter, ggRfiClearAllFilters, ggRfiCostImpactFilter, ggRfiCreatedByFilter,
          ggRfiCreatedDateFilter, ggRfiDateFilter, ggRfiDisciplineFilter, ggRfiMoreFiltersLayout,
          ggRfiPriorityFilter, ggRfiScheduleImpactFilter, ggRfiShowMoreFilters,
          ggRfiSortByBallInCourt, ggRfiSortByDueDate, ggRfiSortById, ggRfiSortByStatus,
          ggRfiSortByTitle, ggRfiSortOrderAscending, ggRfiSortOrderDescending, ggRfiStatusFilter,
          ggRfiVoidedFilter, scrollView, sortByTitle, sortOrderTitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, for example
    // ending in id/gg_rfi_category_filter in the case above. The message then names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
