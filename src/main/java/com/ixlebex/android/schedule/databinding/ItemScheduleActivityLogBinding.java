/*
 * Holds typed references to one activity row of the schedule log: a ConstraintLayout root and
 * eight child views found by id. Both inflate overloads inflate the row unattached, optionally add
 * it to parent, and then hand it to bind. bind searches for the children in a fixed order and
 * throws on the first one missing, so every field of a returned instance is non-null.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar;
import com.ixlebex.android.schedule.R;

public final class ItemScheduleActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView activityDate;

  @NonNull
  public final AlloyProgressIndicatorBar activityProgress;

  @NonNull
  public final AlloyTextView activityProgressText;

  @NonNull
  public final AlloyTextView activityTitle;

  /**
   * This is the same object as the root. bind takes it from rootView by a cast rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView critical;

  @NonNull
  public final AlloyImageView milestone;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyTextView wbsPathText;

  /**
   * Private, so only bind creates instances, passing all ten views in field order.
   */
  private ItemScheduleActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView activityDate, @NonNull AlloyProgressIndicatorBar activityProgress,
      @NonNull AlloyTextView activityProgressText, @NonNull AlloyTextView activityTitle,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyTextView critical,
      @NonNull AlloyImageView milestone, @NonNull View separator,
      @NonNull AlloyTextView wbsPathText) {
    this.rootView = rootView;
    this.activityDate = activityDate;
    this.activityProgress = activityProgress;
    this.activityProgressText = activityProgressText;
    this.activityTitle = activityTitle;
    this.containerLayout = containerLayout;
    this.critical = critical;
    this.milestone = milestone;
    this.separator = separator;
    this.wbsPathText = wbsPathText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row rather than parent, while parent still supplies layout
    // params. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_schedule_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its search, so when a break leaves the block, id names exactly the
   * view that was not found. For example, if activityTitle is absent, the first three lookups
   * succeed, id becomes R.id.activityTitle, the search returns null, and the error names that id.
   */
  @NonNull
  public static ItemScheduleActivityLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.activityDate;
      AlloyTextView activityDate = ViewBindings.findChildViewById(rootView, id);
      if (activityDate == null) {
        break missingId;
      }

      id = R.id.activityProgress;
      AlloyProgressIndicatorBar activityProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityProgress == null) {
        break missingId;
      }

      id = R.id.activityProgressText;
      AlloyTextView activityProgressText = ViewBindings.findChildViewById(rootView, id);
      if (activityProgressText == null) {
        break missingId;
      }

      id = R.id.activityTitle;
      AlloyTextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      // No id is set for the container because it is the root and cannot be missing. A root of
      // another type fails this cast with ClassCastException instead of the named error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.critical;
      AlloyTextView critical = ViewBindings.findChildViewById(rootView, id);
      if (critical == null) {
        break missingId;
      }

      id = R.id.milestone;
      AlloyImageView milestone = ViewBindings.findChildViewById(rootView, id);
      if (milestone == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.wbsPathText;
      AlloyTextView wbsPathText = ViewBindings.findChildViewById(rootView, id);
      if (wbsPathText == null) {
        break missingId;
      }

      return new ItemScheduleActivityLogBinding((ConstraintLayout) rootView, activityDate,
          activityProgress, activityProgressText, activityTitle, containerLayout, critical,
          milestone, separator, wbsPathText);
    }
    // getResourceName returns a name in the form package:type/entry, so a missing milestone shows
    // up as package:id/milestone in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
