/*
 * Binds the schedule activity reference item layout under a ConstraintLayout root. Its children
 * are an activity title, date, progress bar and progress text, schedule name, path text, critical
 * label, milestone image, separator and bottom spacer. Both inflate overloads pass the created
 * view to bind, which finds ten required children by id in field order. It throws a
 * NullPointerException naming the first id absent. containerLayout is the root itself, taken by
 * cast, so it and getRoot return the same object, and a returned binding always has all eleven
 * public fields set.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar;
import com.ixlebex.android.components.R;

public final class ScheduleActivityReferenceItemBinding implements ViewBinding {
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

  @NonNull
  public final Space bottomSpacer;

  /**
   * This is the root, not a child. Lookups search only below the root, so this field is filled by
   * a cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView critical;

  @NonNull
  public final AlloyImageView milestone;

  @NonNull
  public final AlloyTextView scheduleName;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyTextView wbsPathText;

  /**
   * Only bind calls this constructor, and only after all ten lookups and the root cast have
   * succeeded.
   */
  private ScheduleActivityReferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView activityDate, @NonNull AlloyProgressIndicatorBar activityProgress,
      @NonNull AlloyTextView activityProgressText, @NonNull AlloyTextView activityTitle,
      @NonNull Space bottomSpacer, @NonNull ConstraintLayout containerLayout,
      @NonNull AlloyTextView critical, @NonNull AlloyImageView milestone,
      @NonNull AlloyTextView scheduleName, @NonNull View separator,
      @NonNull AlloyTextView wbsPathText) {
    this.rootView = rootView;
    this.activityDate = activityDate;
    this.activityProgress = activityProgress;
    this.activityProgressText = activityProgressText;
    this.activityTitle = activityTitle;
    this.bottomSpacer = bottomSpacer;
    this.containerLayout = containerLayout;
    this.critical = critical;
    this.milestone = milestone;
    this.scheduleName = scheduleName;
    this.separator = separator;
    this.wbsPathText = wbsPathText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleActivityReferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleActivityReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.schedule_activity_reference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleActivityReferenceItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is assigned before each lookup, so it names the failing view at the break. For
    // example, if critical is missing, the five lookups before it and the containerLayout cast
    // have passed, and id equals R.id.critical.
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

      id = R.id.bottomSpacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // No id is assigned for this step, so a root of the wrong type fails with ClassCastException
      // here, not with the missing-id message. Later lookups still run after it.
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

      id = R.id.scheduleName;
      AlloyTextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      // This lookup searches for the separator id under this layout's root only, so the same id
      // elsewhere in the app does not interfere.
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

      // The root is cast again for the constructor. It is the same object already stored as
      // containerLayout.
      return new ScheduleActivityReferenceItemBinding((ConstraintLayout) rootView, activityDate,
          activityProgress, activityProgressText, activityTitle, bottomSpacer, containerLayout,
          critical, milestone, scheduleName, separator, wbsPathText);
    }
    // getResourceName yields a package:type/entry name for whichever id was pending at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
