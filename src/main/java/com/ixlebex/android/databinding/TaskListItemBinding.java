/*
 * Binds task_list_item, a ConstraintLayout row exposed as taskItemLayout as well as through
 * getRoot. It holds assignee, number and title text views, a check box and a PunchView stamp, all
 * found by id. inflate creates the row detached, adds it to parent when attachToParent is true,
 * and hands it to bind. bind resolves the children in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException with the resource name of the first id it
 * could not find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.PunchView;

public final class TaskListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView taskAssignees;

  @NonNull
  public final AppCompatCheckBox taskCheckBox;

  @NonNull
  public final ConstraintLayout taskItemLayout;

  @NonNull
  public final AlloyTextView taskNumber;

  @NonNull
  public final PunchView taskStamp;

  @NonNull
  public final AlloyTextView taskTitle;

  /**
   * Private, so instances come only from bind, after each child view has been checked for null.
   */
  private TaskListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView taskAssignees, @NonNull AppCompatCheckBox taskCheckBox,
      @NonNull ConstraintLayout taskItemLayout, @NonNull AlloyTextView taskNumber,
      @NonNull PunchView taskStamp, @NonNull AlloyTextView taskTitle) {
    this.rootView = rootView;
    this.taskAssignees = taskAssignees;
    this.taskCheckBox = taskCheckBox;
    this.taskItemLayout = taskItemLayout;
    this.taskNumber = taskNumber;
    this.taskStamp = taskStamp;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the row is attached to parent only in the step below, and only when
    // requested.
    View root = inflater.inflate(R.layout.task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run assignees, check box, number, stamp, then title; the root cast between check box
    // and number needs no id, so it never changes the id that gets reported.
    missingId: {
      id = R.id.taskAssignees;
      AlloyTextView taskAssignees = ViewBindings.findChildViewById(rootView, id);
      if (taskAssignees == null) {
        break missingId;
      }

      id = R.id.taskCheckBox;
      AppCompatCheckBox taskCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (taskCheckBox == null) {
        break missingId;
      }

      // taskItemLayout is the root itself, the same object getRoot() returns.
      ConstraintLayout taskItemLayout = (ConstraintLayout) rootView;

      id = R.id.taskNumber;
      AlloyTextView taskNumber = ViewBindings.findChildViewById(rootView, id);
      if (taskNumber == null) {
        break missingId;
      }

      id = R.id.taskStamp;
      // The generic result of findChildViewById is cast to PunchView on assignment, so a view with
      // this id of another type throws ClassCastException.
      PunchView taskStamp = ViewBindings.findChildViewById(rootView, id);
      if (taskStamp == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      AlloyTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new TaskListItemBinding((ConstraintLayout) rootView, taskAssignees, taskCheckBox,
          taskItemLayout, taskNumber, taskStamp, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
