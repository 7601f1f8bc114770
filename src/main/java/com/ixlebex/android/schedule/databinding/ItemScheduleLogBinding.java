/*
 * Holds typed references to one schedule row in the log list. Its ConstraintLayout root also
 * serves as containerLayout, and it has five children found by id. inflate produces the row
 * unattached, optionally adds it to parent and passes it to bind. bind checks the children in
 * field order and fails on the first missing one, so a returned binding has every field set.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.schedule.R;

public final class ItemScheduleLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyImageView rightChevron;

  @NonNull
  public final AlloyTextView scheduleName;

  @NonNull
  public final AlloyTextView scheduleUpdateTime;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyBadge updatedBadge;

  /**
   * Private, so only bind calls it, passing rootView twice: once as the root and once as
   * containerLayout.
   */
  private ItemScheduleLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyImageView rightChevron,
      @NonNull AlloyTextView scheduleName, @NonNull AlloyTextView scheduleUpdateTime,
      @NonNull View separator, @NonNull AlloyBadge updatedBadge) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.rightChevron = rightChevron;
    this.scheduleName = scheduleName;
    this.scheduleUpdateTime = scheduleUpdateTime;
    this.separator = separator;
    this.updatedBadge = updatedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent's layout params but returns the row itself.
    // If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_schedule_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // The container is the root, taken by cast before any id is set. A root of the wrong type
      // throws ClassCastException here, so id is always assigned before any later break.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // If rightChevron is present but scheduleName is absent, id moves to R.id.scheduleName, the
      // lookup returns null, and the error names scheduleName's resource.
      id = R.id.rightChevron;
      AlloyImageView rightChevron = ViewBindings.findChildViewById(rootView, id);
      if (rightChevron == null) {
        break missingId;
      }

      id = R.id.scheduleName;
      AlloyTextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.scheduleUpdateTime;
      AlloyTextView scheduleUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleUpdateTime == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.updatedBadge;
      AlloyBadge updatedBadge = ViewBindings.findChildViewById(rootView, id);
      if (updatedBadge == null) {
        break missingId;
      }

      return new ItemScheduleLogBinding((ConstraintLayout) rootView, containerLayout, rightChevron,
          scheduleName, scheduleUpdateTime, separator, updatedBadge);
    }
    // Runs only after a break, when id holds the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
