/*
 * Gives typed access to the 26 child views of the fragment_schedule_activity_detail layout and its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and either builds the binding from all of them or throws, naming
 * the first id it could not find. Because construction happens only after every lookup succeeds,
 * each public field is non-null for the life of the binding. The fields are final, so the binding
 * keeps the views it was built from and never queries the tree again.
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

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.schedule.R;
import com.ixlebex.android.schedule.timeline.schedule.view.LabelValueRowView;

/**
 * Holds references only; it sets no view state, so callers fill the rows and lists after binding.
 */
public final class FragmentScheduleActivityDetailBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are thirteen LabelValueRowView fields: the twelve activity fields other than
   * activityCodesRecyclerView, plus summaryPath. Each is taken from the id of the same name.
   */
  @NonNull
  public final LabelValueRowView activityActualFinish;

  @NonNull
  public final LabelValueRowView activityActualStart;

  /**
   * One of three AcsEpoxyRecyclerView fields, with predecessorsRecyclerView and
   * successorsRecyclerView; the binding only holds them and attaches no adapter or controller.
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

  /**
   * One of four AlloySectionHeaderLarge fields, with predecessorsHeaderTextView, references and
   * successorsHeaderTextView.
   */
  @NonNull
  public final AlloySectionHeaderLarge additionalInformationHeaderTextView;

  /**
   * Looked up among the root's descendants like every other field, so it must sit inside the
   * ConstraintLayout rather than be the root itself.
   */
  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * The view under this id must be a NestedScrollView or a subclass, or the generic lookup in bind
   * fails with a ClassCastException on assignment; the same holds for every field's declared type.
   */
  @NonNull
  public final NestedScrollView detailsContainer;

  /**
   * One of three AlloyTextView fields, with predecessorsEmptyState and successorsEmptyState.
   */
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
   * The binding keeps only the container view; nothing here adds a fragment to it or looks one up
   * inside it.
   */
  @NonNull
  public final FragmentContainerView referencesContainer;

  @NonNull
  public final AlloyTextView successorsEmptyState;

  @NonNull
  public final AlloySectionHeaderLarge successorsHeaderTextView;

  @NonNull
  public final AcsEpoxyRecyclerView successorsRecyclerView;

  @NonNull
  public final LabelValueRowView summaryPath;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * parameter order must match the call in bind exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentScheduleActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelValueRowView activityActualFinish,
      @NonNull LabelValueRowView activityActualStart,
      @NonNull AcsEpoxyRecyclerView activityCodesRecyclerView,
      @NonNull LabelValueRowView activityDuration,
      @NonNull LabelValueRowView activityFinishDate,
      @NonNull LabelValueRowView activityId,
      @NonNull LabelValueRowView activityIsCritical,
      @NonNull LabelValueRowView activityLaborResources,
      @NonNull LabelValueRowView activityName,
      @NonNull LabelValueRowView activityPercentComplete,
      @NonNull LabelValueRowView activityPlannedFinish,
      @NonNull LabelValueRowView activityPlannedStart,
      @NonNull LabelValueRowView activityStartDate,
      @NonNull AlloySectionHeaderLarge additionalInformationHeaderTextView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull NestedScrollView detailsContainer,
      @NonNull AlloyTextView noReferences, @NonNull AlloyTextView predecessorsEmptyState,
      @NonNull AlloySectionHeaderLarge predecessorsHeaderTextView,
      @NonNull AcsEpoxyRecyclerView predecessorsRecyclerView,
      @NonNull AlloySectionHeaderLarge references,
      @NonNull FragmentContainerView referencesContainer,
      @NonNull AlloyTextView successorsEmptyState,
      @NonNull AlloySectionHeaderLarge successorsHeaderTextView,
      @NonNull AcsEpoxyRecyclerView successorsRecyclerView,
      @NonNull LabelValueRowView summaryPath) {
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
    this.appBarLayout = appBarLayout;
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
    this.summaryPath = summaryPath;
  }

  /**
   * Satisfies ViewBinding; the returned root is the same view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout parameters from a parent and is not attached.
   */
  @NonNull
  public static FragmentScheduleActivityDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleActivityDetailBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself. parent,
    // when given, only supplies layout parameters until addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_schedule_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The checks below run in order and stop at
   * the first miss, so only one missing id is ever reported even when several are absent.
   */
  @NonNull
  public static FragmentScheduleActivityDetailBinding bind(@NonNull View rootView) {
    // missingId holds the ID of the first required view that was not found.
    // This id will be used for the generated NullPointerException.
    int missingId;
    // Views to bind
    LabelValueRowView activityActualFinish;
    // These locals are assigned inside the labeled block. Java's definite-assignment rules allow
    // the final return to use them, since the return is reached only when no break has fired.
    LabelValueRowView activityActualStart;
    AcsEpoxyRecyclerView activityCodesRecyclerView;
    LabelValueRowView activityDuration;
    LabelValueRowView activityFinishDate;
    LabelValueRowView activityId;
    LabelValueRowView activityIsCritical;
    LabelValueRowView activityLaborResources;
    LabelValueRowView activityName;
    LabelValueRowView activityPercentComplete;
    LabelValueRowView activityPlannedFinish;
    LabelValueRowView activityPlannedStart;
    LabelValueRowView activityStartDate;
    AlloySectionHeaderLarge additionalInformationHeaderTextView;
    AppBarWithToolbar appBarLayout;
    NestedScrollView detailsContainer;
    AlloyTextView noReferences;
    AlloyTextView predecessorsEmptyState;
    AlloySectionHeaderLarge predecessorsHeaderTextView;
    AcsEpoxyRecyclerView predecessorsRecyclerView;
    AlloySectionHeaderLarge references;
    FragmentContainerView referencesContainer;
    AlloyTextView successorsEmptyState;
    AlloySectionHeaderLarge successorsHeaderTextView;
    AcsEpoxyRecyclerView successorsRecyclerView;
    LabelValueRowView summaryPath;
    // Starts at 0, but every path to the throw sets it first, because only a break leaves the
    // block without returning.
    missingId = 0;
    // Labeled block: break missing jumps past the return straight to the resource-name lookup
    // below.
    missing: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id; the result is cast to the declared field type.
      activityActualFinish = ViewBindings.findChildViewById(rootView, R.id.activityActualFinish);
      if (activityActualFinish == null) {
        missingId = R.id.activityActualFinish;
        break missing;
      }
      activityActualStart = ViewBindings.findChildViewById(rootView, R.id.activityActualStart);
      if (activityActualStart == null) {
        missingId = R.id.activityActualStart;
        break missing;
      }
      activityCodesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.activityCodesRecyclerView);
      if (activityCodesRecyclerView == null) {
        missingId = R.id.activityCodesRecyclerView;
        break missing;
      }
      activityDuration = ViewBindings.findChildViewById(rootView, R.id.activityDuration);
      if (activityDuration == null) {
        missingId = R.id.activityDuration;
        break missing;
      }
      activityFinishDate = ViewBindings.findChildViewById(rootView, R.id.activityFinishDate);
      if (activityFinishDate == null) {
        missingId = R.id.activityFinishDate;
        break missing;
      }
      activityId = ViewBindings.findChildViewById(rootView, R.id.activityId);
      if (activityId == null) {
        missingId = R.id.activityId;
        break missing;
      }
      activityIsCritical = ViewBindings.findChildViewById(rootView, R.id.activityIsCritical);
      if (activityIsCritical == null) {
        missingId = R.id.activityIsCritical;
        break missing;
      }
      activityLaborResources = ViewBindings.findChildViewById(rootView, R.id.activityLaborResources);
      if (activityLaborResources == null) {
        missingId = R.id.activityLaborResources;
        break missing;
      }
      activityName = ViewBindings.findChildViewById(rootView, R.id.activityName);
      if (activityName == null) {
        missingId = R.id.activityName;
        break missing;
      }
      activityPercentComplete = ViewBindings.findChildViewById(rootView, R.id.activityPercentComplete);
      if (activityPercentComplete == null) {
        missingId = R.id.activityPercentComplete;
        break missing;
      }
      activityPlannedFinish = ViewBindings.findChildViewById(rootView, R.id.activityPlannedFinish);
      if (activityPlannedFinish == null) {
        missingId = R.id.activityPlannedFinish;
        break missing;
      }
      activityPlannedStart = ViewBindings.findChildViewById(rootView, R.id.activityPlannedStart);
      if (activityPlannedStart == null) {
        missingId = R.id.activityPlannedStart;
        break missing;
      }
      activityStartDate = ViewBindings.findChildViewById(rootView, R.id.activityStartDate);
      if (activityStartDate == null) {
        missingId = R.id.activityStartDate;
        break missing;
      }
      additionalInformationHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.additionalInformationHeaderTextView);
      if (additionalInformationHeaderTextView == null) {
        missingId = R.id.additionalInformationHeaderTextView;
        break missing;
      }
      appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        missingId = R.id.appBarLayout;
        break missing;
      }
      detailsContainer = ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
      if (detailsContainer == null) {
        missingId = R.id.detailsContainer;
        break missing;
      }
      noReferences = ViewBindings.findChildViewById(rootView, R.id.noReferences);
      if (noReferences == null) {
        missingId = R.id.noReferences;
        break missing;
      }
      // For example, if the layout lacks predecessorsEmptyState, the seventeen earlier lookups
      // succeed, this one returns null, and the exception message ends with
      // id/predecessorsEmptyState; the later views are never looked up.
      predecessorsEmptyState = ViewBindings.findChildViewById(rootView, R.id.predecessorsEmptyState);
      if (predecessorsEmptyState == null) {
        missingId = R.id.predecessorsEmptyState;
        break missing;
      }
      predecessorsHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.predecessorsHeaderTextView);
      if (predecessorsHeaderTextView == null) {
        missingId = R.id.predecessorsHeaderTextView;
        break missing;
      }
      predecessorsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.predecessorsRecyclerView);
      if (predecessorsRecyclerView == null) {
        missingId = R.id.predecessorsRecyclerView;
        break missing;
      }
      references = ViewBindings.findChildViewById(rootView, R.id.references);
      if (references == null) {
        missingId = R.id.references;
        break missing;
      }
      referencesContainer = ViewBindings.findChildViewById(rootView, R.id.referencesContainer);
      if (referencesContainer == null) {
        missingId = R.id.referencesContainer;
        break missing;
      }
      successorsEmptyState = ViewBindings.findChildViewById(rootView, R.id.successorsEmptyState);
      if (successorsEmptyState == null) {
        missingId = R.id.successorsEmptyState;
        break missing;
      }
      successorsHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.successorsHeaderTextView);
      if (successorsHeaderTextView == null) {
        missingId = R.id.successorsHeaderTextView;
        break missing;
      }
      successorsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.successorsRecyclerView);
      if (successorsRecyclerView == null) {
        missingId = R.id.successorsRecyclerView;
        break missing;
      }
      summaryPath = ViewBindings.findChildViewById(rootView, R.id.summaryPath);
      if (summaryPath == null) {
        missingId = R.id.summaryPath;
        break missing;
      }
      // Reached only when all 26 lookups found a view. The root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException here rather than a missing-view error.
      return new FragmentScheduleActivityDetailBinding((ConstraintLayout) rootView, activityActualFinish,
          activityActualStart, activityCodesRecyclerView, activityDuration, activityFinishDate,
          activityId, activityIsCritical, activityLaborResources, activityName,
          activityPercentComplete, activityPlannedFinish, activityPlannedStart, activityStartDate,
          additionalInformationHeaderTextView, appBarLayout, detailsContainer, noReferences,
          predecessorsEmptyState, predecessorsHeaderTextView, predecessorsRecyclerView, references,
          referencesContainer, successorsEmptyState, successorsHeaderTextView,
          successorsRecyclerView, summaryPath);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view; getResourceName throws if the id is not a known resource.
    String resourceName = rootView.getResources().getResourceName(missingId);
    // Reported as a NullPointerException so that an incomplete layout fails at bind time, before
    // any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
