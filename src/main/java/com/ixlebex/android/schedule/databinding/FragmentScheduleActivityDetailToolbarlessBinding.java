/*
 * Binds the toolbarless schedule activity detail layout. Its ConstraintLayout root holds thirteen
 * LabelValueRowView rows, three AcsEpoxyRecyclerView lists, four large section headers, three
 * AlloyTextView texts, a NestedScrollView, a FragmentContainerView and an outline button. Both
 * inflate overloads inflate that one layout resource and pass the root to bind. bind looks up all
 * 26 children by id in a fixed order and builds the holder only when every one is present, so a
 * caller holding an instance can use every public field without null checks. If any lookup fails,
 * it throws before a holder exists and names that id.
 */
package com.ixlebex.android.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonOutline;
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.schedule.R;
import com.ixlebex.android.schedule.timeline.schedule.view.LabelValueRowView;

public final class FragmentScheduleActivityDetailToolbarlessBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so it keeps pointing at views of
   * the tree it was bound to, even after that tree is detached.
   */
  @NonNull
  public final LabelValueRowView activityActualFinish;

  @NonNull
  public final LabelValueRowView activityActualStart;

  /**
   * Declared as AcsEpoxyRecyclerView, like the predecessor and successor lists; bind's lookup
   * checks the found view against this class.
   */
  @NonNull
  public final AcsEpoxyRecyclerView activityCodesRecyclerView;

  @NonNull
  public final LabelValueRowView activityDuration;

  @NonNull
  public final LabelValueRowView activityFinishDate;

  @NonNull
  public final LabelValueRowView activityId;

  @NonNull
  public final LabelValueRowView activityIsCritical;

  @NonNull
  public final LabelValueRowView activityLaborResources;

  @NonNull
  public final LabelValueRowView activityName;

  @NonNull
  public final LabelValueRowView activityPercentComplete;

  @NonNull
  public final LabelValueRowView activityPlannedFinish;

  @NonNull
  public final LabelValueRowView activityPlannedStart;

  @NonNull
  public final LabelValueRowView activityStartDate;

  @NonNull
  public final AlloySectionHeaderLarge additionalInformationHeaderTextView;

  @NonNull
  public final NestedScrollView detailsContainer;

  @NonNull
  public final AlloyTextView noReferences;

  @NonNull
  public final AlloyTextView predecessorsEmptyState;

  @NonNull
  public final AlloySectionHeaderLarge predecessorsHeaderTextView;

  @NonNull
  public final AcsEpoxyRecyclerView predecessorsRecyclerView;

  @NonNull
  public final AlloySectionHeaderLarge references;

  /**
   * Only the container view is held; nothing in this class places a fragment into it.
   */
  @NonNull
  public final FragmentContainerView referencesContainer;

  @NonNull
  public final AlloyTextView successorsEmptyState;

  @NonNull
  public final AlloySectionHeaderLarge successorsHeaderTextView;

  @NonNull
  public final AcsEpoxyRecyclerView successorsRecyclerView;

  /**
   * The single button in this binding; like every other view here, it gets no listeners from this
   * class.
   */
  @NonNull
  public final AlloyButtonOutline suggestUpdatesButton;

  @NonNull
  public final LabelValueRowView summaryPath;

  /**
   * Private, so instances come only from bind; the 27 parameters run in field order, root first,
   * and are stored unchanged.
   */
  private FragmentScheduleActivityDetailToolbarlessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelValueRowView activityActualFinish,
      @NonNull LabelValueRowView activityActualStart,
      @NonNull AcsEpoxyRecyclerView activityCodesRecyclerView,
      @NonNull LabelValueRowView activityDuration, @NonNull LabelValueRowView activityFinishDate,
      @NonNull LabelValueRowView activityId, @NonNull LabelValueRowView activityIsCritical,
      @NonNull LabelValueRowView activityLaborResources, @NonNull LabelValueRowView activityName,
      @NonNull LabelValueRowView activityPercentComplete,
      @NonNull LabelValueRowView activityPlannedFinish,
      @NonNull LabelValueRowView activityPlannedStart, @NonNull LabelValueRowView activityStartDate,
      @NonNull AlloySectionHeaderLarge additionalInformationHeaderTextView,
      @NonNull NestedScrollView detailsContainer, @NonNull AlloyTextView noReferences,
      @NonNull AlloyTextView predecessorsEmptyState,
      @NonNull AlloySectionHeaderLarge predecessorsHeaderTextView,
      @NonNull AcsEpoxyRecyclerView predecessorsRecyclerView,
      @NonNull AlloySectionHeaderLarge references,
      @NonNull FragmentContainerView referencesContainer,
      @NonNull AlloyTextView successorsEmptyState,
      @NonNull AlloySectionHeaderLarge successorsHeaderTextView,
      @NonNull AcsEpoxyRecyclerView successorsRecyclerView,
      @NonNull AlloyButtonOutline suggestUpdatesButton, @NonNull LabelValueRowView summaryPath) {
    this.rootView = rootView;
    this.activityActualFinish = activityActualFinish;
    this.activityActualStart = activityActualStart;
    this.activityCodesRecyclerView = activityCodesRecyclerView;
    this.activityDuration = activityDuration;
    this.activityFinishDate = activityFinishDate;
    this.activityId = activityId;
    this.activityIsCritical = activityIsCritical;
    this.activityLaborResources = activityLaborResources;
    this.activityName = activityName;
    this.activityPercentComplete = activityPercentComplete;
    this.activityPlannedFinish = activityPlannedFinish;
    this.activityPlannedStart = activityPlannedStart;
    this.activityStartDate = activityStartDate;
    this.additionalInformationHeaderTextView = additionalInformationHeaderTextView;
    this.detailsContainer = detailsContainer;
    this.noReferences = noReferences;
    this.predecessorsEmptyState = predecessorsEmptyState;
    this.predecessorsHeaderTextView = predecessorsHeaderTextView;
    this.predecessorsRecyclerView = predecessorsRecyclerView;
    this.references = references;
    this.referencesContainer = referencesContainer;
    this.successorsEmptyState = successorsEmptyState;
    this.successorsHeaderTextView = successorsHeaderTextView;
    this.successorsRecyclerView = successorsRecyclerView;
    this.suggestUpdatesButton = suggestUpdatesButton;
    this.summaryPath = summaryPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleActivityDetailToolbarlessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from a parent, so its
    // layout_ attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleActivityDetailToolbarlessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent, while the choice to add the view is left to the check below.
    View root = inflater.inflate(R.layout.fragment_schedule_activity_detail_toolbarless, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleActivityDetailToolbarlessBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name rather than layout order. id is set before
      // each one so that, on a break, it names the view just missed.
      id = R.id.activityActualFinish;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns the first view found with the id. Its generic result is checked
      // against LabelValueRowView on assignment, so a view of another class with this id throws
      // ClassCastException.
      LabelValueRowView activityActualFinish = ViewBindings.findChildViewById(rootView, id);
      if (activityActualFinish == null) {
        break missingId;
      }

      id = R.id.activityActualStart;
      LabelValueRowView activityActualStart = ViewBindings.findChildViewById(rootView, id);
      if (activityActualStart == null) {
        break missingId;
      }

      id = R.id.activityCodesRecyclerView;
      // A match here must be an AcsEpoxyRecyclerView or a subclass; a view of any other class with
      // this id fails the cast rather than yielding null.
      AcsEpoxyRecyclerView activityCodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityCodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityDuration;
      LabelValueRowView activityDuration = ViewBindings.findChildViewById(rootView, id);
      if (activityDuration == null) {
        break missingId;
      }

      id = R.id.activityFinishDate;
      LabelValueRowView activityFinishDate = ViewBindings.findChildViewById(rootView, id);
      if (activityFinishDate == null) {
        break missingId;
      }

      id = R.id.activityId;
      LabelValueRowView activityId = ViewBindings.findChildViewById(rootView, id);
      if (activityId == null) {
        break missingId;
      }

      id = R.id.activityIsCritical;
      LabelValueRowView activityIsCritical = ViewBindings.findChildViewById(rootView, id);
      if (activityIsCritical == null) {
        break missingId;
      }

      id = R.id.activityLaborResources;
      LabelValueRowView activityLaborResources = ViewBindings.findChildViewById(rootView, id);
      if (activityLaborResources == null) {
        break missingId;
      }

      id = R.id.activityName;
      LabelValueRowView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.activityPercentComplete;
      LabelValueRowView activityPercentComplete = ViewBindings.findChildViewById(rootView, id);
      if (activityPercentComplete == null) {
        break missingId;
      }

      id = R.id.activityPlannedFinish;
      LabelValueRowView activityPlannedFinish = ViewBindings.findChildViewById(rootView, id);
      if (activityPlannedFinish == null) {
        break missingId;
      }

      id = R.id.activityPlannedStart;
      LabelValueRowView activityPlannedStart = ViewBindings.findChildViewById(rootView, id);
      if (activityPlannedStart == null) {
        break missingId;
      }

      id = R.id.activityStartDate;
      LabelValueRowView activityStartDate = ViewBindings.findChildViewById(rootView, id);
      if (activityStartDate == null) {
        break missingId;
      }

      id = R.id.additionalInformationHeaderTextView;
      // The four section headers share one class, so swapping two of their ids in the layout would
      // still bind, but to the wrong fields.
      AlloySectionHeaderLarge additionalInformationHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformationHeaderTextView == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      // The search covers the whole tree, so it finds this scroll view and any views nested in it
      // alike; nesting does not change what gets bound.
      NestedScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.noReferences;
      // The three AlloyTextView fields are only held here; showing or hiding them is left to the
      // code that uses the binding.
      AlloyTextView noReferences = ViewBindings.findChildViewById(rootView, id);
      if (noReferences == null) {
        break missingId;
      }

      id = R.id.predecessorsEmptyState;
      AlloyTextView predecessorsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (predecessorsEmptyState == null) {
        break missingId;
      }

      id = R.id.predecessorsHeaderTextView;
      AlloySectionHeaderLarge predecessorsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (predecessorsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.predecessorsRecyclerView;
      AcsEpoxyRecyclerView predecessorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (predecessorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.references;
      AlloySectionHeaderLarge references = ViewBindings.findChildViewById(rootView, id);
      if (references == null) {
        break missingId;
      }

      id = R.id.referencesContainer;
      // A FragmentContainerView is found by id like any other view; its id must exist for bind to
      // succeed, even if no fragment is ever added.
      FragmentContainerView referencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (referencesContainer == null) {
        break missingId;
      }

      id = R.id.successorsEmptyState;
      AlloyTextView successorsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (successorsEmptyState == null) {
        break missingId;
      }

      id = R.id.successorsHeaderTextView;
      AlloySectionHeaderLarge successorsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (successorsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.successorsRecyclerView;
      AcsEpoxyRecyclerView successorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (successorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.suggestUpdatesButton;
      // The same rule holds at every step: if this is null the search stops, and summaryPath below
      // is never looked up.
      AlloyButtonOutline suggestUpdatesButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestUpdatesButton == null) {
        break missingId;
      }

      id = R.id.summaryPath;
      // Last lookup; passing it means all 26 children were found.
      LabelValueRowView summaryPath = ViewBindings.findChildViewById(rootView, id);
      if (summaryPath == null) {
        break missingId;
      }

      // Reached only when no break fired. The ConstraintLayout cast throws ClassCastException if
      // rootView is another kind of view, after all the lookups have already run.
      return new FragmentScheduleActivityDetailToolbarlessBinding((ConstraintLayout) rootView,
          activityActualFinish, activityActualStart, activityCodesRecyclerView, activityDuration,
          activityFinishDate, activityId, activityIsCritical, activityLaborResources, activityName,
          activityPercentComplete, activityPlannedFinish, activityPlannedStart, activityStartDate,
          additionalInformationHeaderTextView, detailsContainer, noReferences,
          predecessorsEmptyState, predecessorsHeaderTextView, predecessorsRecyclerView, references,
          referencesContainer, successorsEmptyState, successorsHeaderTextView,
          successorsRecyclerView, suggestUpdatesButton, summaryPath);
    }
    // Example: with activityName and summaryPath both absent, the search stops at activityName, so
    // only that name, in package:type/entry form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned in this case, so no partly bound holder can leave this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
