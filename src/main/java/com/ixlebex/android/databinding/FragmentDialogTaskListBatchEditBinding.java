/*
 * Gives typed access to the batch edit dialog for task lists: a scroll view plus fifteen dropdown
 * fields, one for each task attribute such as assignee, dates, status and type. inflate builds the
 * layout and passes the root to bind. bind looks up all sixteen children by id in alphabetical
 * field order and builds the binding only when none is missing. The dropdowns all share one type,
 * so only their ids decide which view lands in which field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.DropdownView;

public final class FragmentDialogTaskListBatchEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Scroll container found by its own id beneath the root. The dropdowns are also looked up from
   * the root, not from this view.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Each dropdown field is bound by its own id. All fifteen share one type, so the id alone
   * decides which attribute a field refers to.
   */
  @NonNull
  public final DropdownView taskAssignedTo;

  @NonNull
  public final DropdownView taskCostImpact;

  @NonNull
  public final DropdownView taskDescription;

  @NonNull
  public final DropdownView taskDueDate;

  @NonNull
  public final DropdownView taskFollowedBy;

  @NonNull
  public final DropdownView taskList;

  @NonNull
  public final DropdownView taskLocation;

  @NonNull
  public final DropdownView taskRootCause;

  @NonNull
  public final DropdownView taskScheduleImpact;

  @NonNull
  public final DropdownView taskSheet;

  @NonNull
  public final DropdownView taskStamp;

  @NonNull
  public final DropdownView taskStartDate;

  @NonNull
  public final DropdownView taskStatus;

  @NonNull
  public final DropdownView taskTitle;

  @NonNull
  public final DropdownView taskType;

  /**
   * The argument order here must match the call in bind. Fifteen consecutive parameters of the
   * same type would accept a swapped order with no compile error.
   */
  private FragmentDialogTaskListBatchEditBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView, @NonNull DropdownView taskAssignedTo,
      @NonNull DropdownView taskCostImpact, @NonNull DropdownView taskDescription,
      @NonNull DropdownView taskDueDate, @NonNull DropdownView taskFollowedBy,
      @NonNull DropdownView taskList, @NonNull DropdownView taskLocation,
      @NonNull DropdownView taskRootCause, @NonNull DropdownView taskScheduleImpact,
      @NonNull DropdownView taskSheet, @NonNull DropdownView taskStamp,
      @NonNull DropdownView taskStartDate, @NonNull DropdownView taskStatus,
      @NonNull DropdownView taskTitle, @NonNull DropdownView taskType) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.taskAssignedTo = taskAssignedTo;
    this.taskCostImpact = taskCostImpact;
    this.taskDescription = taskDescription;
    this.taskDueDate = taskDueDate;
    this.taskFollowedBy = taskFollowedBy;
    this.taskList = taskList;
    this.taskLocation = taskLocation;
    this.taskRootCause = taskRootCause;
    this.taskScheduleImpact = taskScheduleImpact;
    this.taskSheet = taskSheet;
    this.taskStamp = taskStamp;
    this.taskStartDate = taskStartDate;
    this.taskStatus = taskStatus;
    this.taskTitle = taskTitle;
    this.taskType = taskType;
  }

  /**
   * Returns the root stored by bind, typed as LinearLayout because bind cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTaskListBatchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTaskListBatchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the returned view as the layout root while
    // still taking the parent's layout params. Attaching is done by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_task_list_batch_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTaskListBatchEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Sixteen lookups run in order, scroll view first and then the dropdowns. A miss at any point
    // skips the rest and leaves id set to the missing view's id.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.taskAssignedTo;
      DropdownView taskAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (taskAssignedTo == null) {
        break missingId;
      }

      id = R.id.taskCostImpact;
      DropdownView taskCostImpact = ViewBindings.findChildViewById(rootView, id);
      if (taskCostImpact == null) {
        break missingId;
      }

      id = R.id.taskDescription;
      DropdownView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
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

      id = R.id.taskRootCause;
      DropdownView taskRootCause = ViewBindings.findChildViewById(rootView, id);
      if (taskRootCause == null) {
        break missingId;
      }

      id = R.id.taskScheduleImpact;
      DropdownView taskScheduleImpact = ViewBindings.findChildViewById(rootView, id);
      if (taskScheduleImpact == null) {
        break missingId;
      }

      id = R.id.taskSheet;
      DropdownView taskSheet = ViewBindings.findChildViewById(rootView, id);
      if (taskSheet == null) {
        break missingId;
      }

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

      id = R.id.taskTitle;
      DropdownView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.taskType;
      DropdownView taskType = ViewBindings.findChildViewById(rootView, id);
      if (taskType == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. With fifteen dropdowns of
      // the same type, this order is the only thing that pairs each view with its field.
      return new FragmentDialogTaskListBatchEditBinding((LinearLayout) rootView, scrollView,
          taskAssignedTo, taskCostImpact, taskDescription, taskDueDate, taskFollowedBy, taskList,
          taskLocation, taskRootCause, taskScheduleImpact, taskSheet, taskStamp, taskStartDate,
          taskStatus, taskTitle, taskType);
    }
    // Example: if taskStamp is missing, the scroll view and the ten dropdowns before it are found,
    // and id is R.id.taskStamp. The message names that resource, and taskStartDate, taskStatus,
    // taskTitle and taskType are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
