/*
 * Gives typed, non-null access to the thirty views of the fragment_task_list_filter layout, whose
 * root must be a ScrollView. Both inflate overloads build the tree and pass its root to bind. bind
 * fetches each child by id in alphabetical id order and takes the root itself as the scrollView
 * field. It then hands all of them, by position, to the private constructor. If any child is
 * absent, bind stops at the first one missing and throws a NullPointerException naming it, so a
 * binding that exists has every field set. The bound children are fourteen DropdownView, ten
 * RadioSelectionView, three AlloyTextView and two AlloyToggleButton views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AlloyToggleButton;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.DropdownView;
import com.ixlebex.android.genericviews.RadioSelectionView;

/**
 * All public fields are final and are set once by the private constructor, which only bind calls.
 */
public final class FragmentTaskListFilterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as the public scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlloyToggleButton expandFilters;

  @NonNull
  public final AlloyToggleButton expandSorts;

  @NonNull
  public final AlloyTextView filterTasks;

  @NonNull
  public final DropdownView rootCause;

  /**
   * Not a child: bind fills this by casting the root, because findChildViewById never matches the
   * view it searches from. As a result, scrollView and getRoot() return the same object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AlloyTextView sortOrderTasks;

  @NonNull
  public final AlloyTextView sortTasks;

  @NonNull
  public final DropdownView taskAssignedTo;

  @NonNull
  public final DropdownView taskCreatedBy;

  @NonNull
  public final DropdownView taskDateClosed;

  @NonNull
  public final DropdownView taskDateCreated;

  @NonNull
  public final DropdownView taskDueDate;

  @NonNull
  public final DropdownView taskFollowedBy;

  @NonNull
  public final DropdownView taskList;

  @NonNull
  public final DropdownView taskLocation;

  @NonNull
  public final DropdownView taskSheet;

  @NonNull
  public final RadioSelectionView taskSortByDueDate;

  @NonNull
  public final RadioSelectionView taskSortByLocation;

  @NonNull
  public final RadioSelectionView taskSortByNumber;

  @NonNull
  public final RadioSelectionView taskSortBySheet;

  @NonNull
  public final RadioSelectionView taskSortByStamp;

  @NonNull
  public final RadioSelectionView taskSortByStartDate;

  @NonNull
  public final RadioSelectionView taskSortByStatus;

  @NonNull
  public final RadioSelectionView taskSortByTitle;

  @NonNull
  public final RadioSelectionView taskSortOrderAscending;

  @NonNull
  public final RadioSelectionView taskSortOrderDescending;

  @NonNull
  public final DropdownView taskStamp;

  @NonNull
  public final DropdownView taskStartDate;

  @NonNull
  public final DropdownView taskStatus;

  @NonNull
  public final DropdownView taskType;

  /**
   * Parameters follow the alphabetical order of the ids, and the call in bind must match them
   * position by position. Most of them share the types DropdownView and RadioSelectionView, so two
   * arguments of one type passed in swapped order would still compile and would bind the wrong
   * views.
   */
  private FragmentTaskListFilterBinding(@NonNull ScrollView rootView,
      @NonNull AlloyToggleButton expandFilters, @NonNull AlloyToggleButton expandSorts,
      @NonNull AlloyTextView filterTasks, @NonNull DropdownView rootCause,
      @NonNull ScrollView scrollView, @NonNull AlloyTextView sortOrderTasks,
      @NonNull AlloyTextView sortTasks, @NonNull DropdownView taskAssignedTo,
      @NonNull DropdownView taskCreatedBy, @NonNull DropdownView taskDateClosed,
      @NonNull DropdownView taskDateCreated, @NonNull DropdownView taskDueDate,
      @NonNull DropdownView taskFollowedBy, @NonNull DropdownView taskList,
      @NonNull DropdownView taskLocation, @NonNull DropdownView taskSheet,
      @NonNull RadioSelectionView taskSortByDueDate,
      @NonNull RadioSelectionView taskSortByLocation, @NonNull RadioSelectionView taskSortByNumber,
      @NonNull RadioSelectionView taskSortBySheet, @NonNull RadioSelectionView taskSortByStamp,
      @NonNull RadioSelectionView taskSortByStartDate, @NonNull RadioSelectionView taskSortByStatus,
      @NonNull RadioSelectionView taskSortByTitle,
      @NonNull RadioSelectionView taskSortOrderAscending,
      @NonNull RadioSelectionView taskSortOrderDescending, @NonNull DropdownView taskStamp,
      @NonNull DropdownView taskStartDate, @NonNull DropdownView taskStatus,
      @NonNull DropdownView taskType) {
    // Each field just stores its argument; the constructor does no checking, since bind has
    // already rejected null lookups.
    this.rootView = rootView;
    this.expandFilters = expandFilters;
    this.expandSorts = expandSorts;
    this.filterTasks = filterTasks;
    this.rootCause = rootCause;
    this.scrollView = scrollView;
    this.sortOrderTasks = sortOrderTasks;
    this.sortTasks = sortTasks;
    this.taskAssignedTo = taskAssignedTo;
    this.taskCreatedBy = taskCreatedBy;
    this.taskDateClosed = taskDateClosed;
    this.taskDateCreated = taskDateCreated;
    this.taskDueDate = taskDueDate;
    this.taskFollowedBy = taskFollowedBy;
    this.taskList = taskList;
    this.taskLocation = taskLocation;
    this.taskSheet = taskSheet;
    this.taskSortByDueDate = taskSortByDueDate;
    this.taskSortByLocation = taskSortByLocation;
    this.taskSortByNumber = taskSortByNumber;
    this.taskSortBySheet = taskSortBySheet;
    this.taskSortByStamp = taskSortByStamp;
    this.taskSortByStartDate = taskSortByStartDate;
    this.taskSortByStatus = taskSortByStatus;
    this.taskSortByTitle = taskSortByTitle;
    this.taskSortOrderAscending = taskSortOrderAscending;
    this.taskSortOrderDescending = taskSortOrderDescending;
    this.taskStamp = taskStamp;
    this.taskStartDate = taskStartDate;
    this.taskStatus = taskStatus;
    this.taskType = taskType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentTaskListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument overload with no parent, so the root gets no layout
    // parameters from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by addView, so a non-null parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, on the root of the freshly inflated tree.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskListFilterBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // Lookups go in alphabetical id order, and that order decides which id the error names. If
      // rootCause and taskType are both absent, the message names rootCause, the fourth lookup,
      // because taskType is the last one and never runs.
      id = R.id.expandFilters;
      // findChildViewById is generic, so a child with this id but a different class fails this
      // assignment with ClassCastException instead of returning null.
      AlloyToggleButton expandFilters = ViewBindings.findChildViewById(rootView, id);
      if (expandFilters == null) {
        break missingId;
      }

      id = R.id.expandSorts;
      AlloyToggleButton expandSorts = ViewBindings.findChildViewById(rootView, id);
      if (expandSorts == null) {
        break missingId;
      }

      id = R.id.filterTasks;
      AlloyTextView filterTasks = ViewBindings.findChildViewById(rootView, id);
      if (filterTasks == null) {
        break missingId;
      }

      id = R.id.rootCause;
      DropdownView rootCause = ViewBindings.findChildViewById(rootView, id);
      if (rootCause == null) {
        break missingId;
      }

      // The cast sits between the rootCause and sortOrderTasks lookups. A root that is not a
      // ScrollView therefore throws ClassCastException only once the first four children were
      // found, while a missing earlier child still gives the NullPointerException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sortOrderTasks;
      AlloyTextView sortOrderTasks = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderTasks == null) {
        break missingId;
      }

      id = R.id.sortTasks;
      AlloyTextView sortTasks = ViewBindings.findChildViewById(rootView, id);
      if (sortTasks == null) {
        break missingId;
      }

      // Nine DropdownView lookups follow, each failing the whole bind if its child is missing; if
      // an id appears twice below the root, the first match in child order is taken.
      id = R.id.taskAssignedTo;
      DropdownView taskAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (taskAssignedTo == null) {
        break missingId;
      }

      id = R.id.taskCreatedBy;
      DropdownView taskCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (taskCreatedBy == null) {
        break missingId;
      }

      id = R.id.taskDateClosed;
      DropdownView taskDateClosed = ViewBindings.findChildViewById(rootView, id);
      if (taskDateClosed == null) {
        break missingId;
      }

      id = R.id.taskDateCreated;
      DropdownView taskDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (taskDateCreated == null) {
        break missingId;
      }

      id = R.id.taskDueDate;
      DropdownView taskDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDueDate == null) {
        break missingId;
      }

      id = R.id.taskFollowedBy;
      DropdownView taskFollowedBy = ViewBindings.findChildViewById(rootView, id);
      if (taskFollowedBy == null) {
        break missingId;
      }

      id = R.id.taskList;
      DropdownView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.taskLocation;
      DropdownView taskLocation = ViewBindings.findChildViewById(rootView, id);
      if (taskLocation == null) {
        break missingId;
      }

      id = R.id.taskSheet;
      DropdownView taskSheet = ViewBindings.findChildViewById(rootView, id);
      if (taskSheet == null) {
        break missingId;
      }

      // Ten RadioSelectionView lookups start here. Their types are checked only by each
      // assignment's implicit cast.
      id = R.id.taskSortByDueDate;
      RadioSelectionView taskSortByDueDate = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByDueDate == null) {
        break missingId;
      }

      id = R.id.taskSortByLocation;
      RadioSelectionView taskSortByLocation = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByLocation == null) {
        break missingId;
      }

      id = R.id.taskSortByNumber;
      RadioSelectionView taskSortByNumber = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByNumber == null) {
        break missingId;
      }

      id = R.id.taskSortBySheet;
      RadioSelectionView taskSortBySheet = ViewBindings.findChildViewById(rootView, id);
      if (taskSortBySheet == null) {
        break missingId;
      }

      id = R.id.taskSortByStamp;
      RadioSelectionView taskSortByStamp = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByStamp == null) {
        break missingId;
      }

      id = R.id.taskSortByStartDate;
      RadioSelectionView taskSortByStartDate = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByStartDate == null) {
        break missingId;
      }

      id = R.id.taskSortByStatus;
      RadioSelectionView taskSortByStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByStatus == null) {
        break missingId;
      }

      id = R.id.taskSortByTitle;
      RadioSelectionView taskSortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskSortByTitle == null) {
        break missingId;
      }

      // bind requires both the ascending and the descending view to be present; losing either one
      // fails the entire binding, not just that control.
      id = R.id.taskSortOrderAscending;
      RadioSelectionView taskSortOrderAscending = ViewBindings.findChildViewById(rootView, id);
      if (taskSortOrderAscending == null) {
        break missingId;
      }

      id = R.id.taskSortOrderDescending;
      RadioSelectionView taskSortOrderDescending = ViewBindings.findChildViewById(rootView, id);
      if (taskSortOrderDescending == null) {
        break missingId;
      }

      // The last four DropdownView lookups come after the radio views only because their ids sort
      // later. Their place in the layout plays no part.
      id = R.id.taskStamp;
      DropdownView taskStamp = ViewBindings.findChildViewById(rootView, id);
      if (taskStamp == null) {
        break missingId;
      }

      id = R.id.taskStartDate;
      DropdownView taskStartDate = ViewBindings.findChildViewById(rootView, id);
      if (taskStartDate == null) {
        break missingId;
      }

      id = R.id.taskStatus;
      DropdownView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.taskType;
      DropdownView taskType = ViewBindings.findChildViewById(rootView, id);
      if (taskType == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the scrollView value cast at the
      // top of bind, so both fields hold one object.
      return new FragmentTaskListFilterBinding((ScrollView) rootView, expandFilters, expandSorts,
          filterTasks, rootCause, scrollView, sortOrderTasks, sortTasks, taskAssignedTo,
          taskCreatedBy, taskDateClosed, taskDateCreated, taskDueDate, taskFollowedBy, taskList,
          taskLocation, taskSheet, taskSortByDueDate, taskSortByLocation, taskSortByNumber,
          taskSortBySheet, taskSortByStamp, taskSortByStartDate, taskSortByStatus, taskSortByTitle,
          taskSortOrderAscending, taskSortOrderDescending, taskStamp, taskStartDate, taskStatus,
          taskType);
    }
    // id holds the first lookup that failed, e.g. "com.ixlebex.android:id/taskSheet" when that
    // child is absent. The exception type is NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
