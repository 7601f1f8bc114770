/*
 * Shows the details of one schedule activity: it takes each emission of the view model's render
 * stream and writes its fields, labor resources, activity codes, predecessors and successors into
 * the view binding, and it hosts a child references fragment. Permission checks from
 * SchedulePermissionBearer decide whether the suggest-updates button, the references section and
 * editing of references are available. All navigation goes through an activity-scoped navigation
 * view model. The render subscription is held in a CompositeDisposable that is cleared in
 * onDestroyView. The argument delegates read from the bundle that attachArguments fills, so that
 * call must come before the fragment is shown.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.components.references.ReferencesFragmentV2.Companion.attachArguments
import com.ixlebex.android.components.schedule.ScheduleExtensions.dateFinish
import com.ixlebex.android.components.schedule.ScheduleExtensions.dateStart
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.DateTimeExtensions.toDateOnly
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.domain.schedule.path
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.FragmentScheduleActivityDetailToolbarlessBinding
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode.ScheduleActivityCodeItem_
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode.ScheduleActivityCodeKeyValueItem_
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogItem_
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.daysString
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.percentageString
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityDetailsAnalytics
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionCreateAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

/**
 * Built by constructor injection and contributed to the Fragment multibinding of ActivityScope,
 * keyed by its own class, so a fragment factory can create it with its dependencies.
 */
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
@FragmentKey(ScheduleActivityDetailsToolbarlessFragment::class)
class ScheduleActivityDetailsToolbarlessFragment @Inject constructor(
        private val analytics: ScheduleActivityDetailsAnalytics,
        private val createSuggestionAnalytics: ScheduleSuggestionCreateAnalytics,
        private val permissions: SchedulePermissionBearer,
        private val viewModelFactory: ScheduleActivityDetailMobius.FactoryFactory,
        private val projectFlags: ProjectFlags)
    : Fragment(R.layout.fragment_schedule_activity_detail_toolbarless) {

    /**
     * Read lazily from the arguments bundle under the keys that attachArguments writes; accessing
     * one before arguments exist fails.
     */
    private val scheduleUid by FragmentStringArgument(ARG_SCHEDULE_UID)
    private val scheduleActivityUid by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UID)
    private val scheduleActivityUniqueId by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID)
    private val scheduleActivitySequentialId by FragmentLongArgument(ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID)
    private val scheduleActivityName by FragmentOptionalStringArgument(ARG_SCHEDULE_ACTIVITY_NAME)

    /**
     * Computed once, on first access during rendering, so a permission change while this fragment
     * instance lives is not picked up.
     */
    private val canSuggestUpdates by lazy {
        permissions.canSuggestUpdates(ScheduleUid(scheduleUid))
    }

    /**
     * Scoped to this fragment; the factory runs on first access and receives the schedule UID, the
     * activity's unique ID and its UID, in that order.
     */
    private val viewModel by viewModels<ScheduleActivityDetailMobius> {
        viewModelFactory.create(scheduleUid, scheduleActivityUniqueId, scheduleActivityUid)
    }

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * whatever observes it at activity level handles the navigation requests.
     */
    private val navigationViewModel by viewModels<ScheduleActivityNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val binding by viewBinding(FragmentScheduleActivityDetailToolbarlessBinding::bind)

    /**
     * Holds the render subscription; clear (not dispose) is used on view destruction, so the same
     * container accepts the subscription made for a recreated view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs for every child attached to childFragmentManager, including a references fragment
     * restored from saved state, which displayReferences does not create again; without it the
     * restored child would have no permissions set.
     */
    private val onReferencesFragmentAttached = { _: FragmentManager, fragment: Fragment ->
        if (fragment is ReferencesFragmentV2) {
            fragment.permissions = getReferencePermissions()
        }
    }

    /**
     * Does nothing to the child if one with the tag already exists, which avoids a duplicate
     * references fragment after the view is recreated. When references are disabled, all three
     * reference views are hidden and no child is created.
     */
    private fun displayReferences() {
        val scheduleReferencesEnabled = permissions.scheduleReferencesEnabled()

        if (!scheduleReferencesEnabled) {
            binding.references.isVisible = false
            binding.referencesContainer.isVisible = false
            binding.noReferences.isVisible = false
        } else if (childFragmentManager.findFragmentByTag(TAG_REFERENCE_FRAGMENT) == null) {
            // Created through the child manager's fragment factory rather than directly, so the
            // references fragment gets its dependencies the same way a restored one would; the
            // non-null assertion throws if the class loader is null.
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                ReferencesFragmentV2::class.java.classLoader!!,
                ReferencesFragmentV2::class.java.name
            ) as ReferencesFragmentV2

            // The referrer ID joins the schedule UID and the activity's unique ID with a dash,
            // e.g. "s1" and "a7" give "s1-a7".
            fragment.attachArguments(
                "$scheduleUid-$scheduleActivityUniqueId",
                ReferrerType.SCHEDULE_ACTIVITY,
                ScheduleActivityDetailMobius.supportedReferenceTypes,
                Referencer.ScheduleActivity(scheduleUid, scheduleActivityUniqueId),
            )

            // Added under TAG_REFERENCE_FRAGMENT so the findFragmentByTag check above finds it on
            // later calls.
            childFragmentManager.beginTransaction()
                .replace(R.id.referencesContainer, fragment, TAG_REFERENCE_FRAGMENT)
                .commit()

            // Both stay hidden until the first render emission decides between the container and
            // the empty state.
            binding.referencesContainer.isVisible = false
            binding.noReferences.isVisible = false
        }
    }

    /**
     * Each canPerformAction call reads the edit permission once and emits it as a one-element Flow
     * mapped to a yes or no. Without edit permission every type and action gives false. With it,
     * for example, FORM with Remove gives false while PHOTO with Remove gives true.
     */
    private fun getReferencePermissions(): ReferenceSectionsPermissions {
        return object: ReferenceSectionsPermissions {
            override fun canPerformAction(type: ReferenceType, action: ReferenceSectionsPermissions.Action): Flow<Boolean> =
                Flowable.just(
                    permissions.canEditScheduleActivityReferences(ScheduleUid(scheduleUid))
                )
                    .asFlow()
                    .map { canEditScheduleActivityReferences ->
                        if (!canEditScheduleActivityReferences) {
                            false
                        } else {
                            when (type) {
                                ReferenceType.FORM -> {
                                    action == ReferenceSectionsPermissions.Action.Add // forms can only be added
                                }
                                // These types allow both adding and removing; any other action on
                                // them gives false.
                                ReferenceType.SHEETS,
                                ReferenceType.PHOTO,
                                ReferenceType.ASSET,
                                ReferenceType.DOCUMENT,
                                ReferenceType.ISSUE,
                                ReferenceType.ACS_RFI -> {
                                    action == ReferenceSectionsPermissions.Action.Add ||
                                    action == ReferenceSectionsPermissions.Action.Remove
                                }
                                else -> {
                                    // Any reference type not listed above gets no actions at all.
                                    false
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Registered in onAttach so the listener is in place before the child manager restores saved
     * children during creation.
     */
    override fun onAttach(context: Context) {
        childFragmentManager.addFragmentOnAttachListener(onReferencesFragmentAttached)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the subscription, so the references child and its container exist when
        // render data sets their visibility.
        displayReferences()

        // An emission whose scheduleActivity is null leaves the whole view as it was.
        viewModel.renderDataStream.subscribe { renderData ->
            renderData.scheduleActivity?.let { scheduleActivity ->
                val activityNameMap = renderData.activityNameMap
                binding.apply {
                    // The click listener is set only when suggesting is allowed; a hidden button
                    // keeps any listener it already had.
                    suggestUpdatesButton.isVisible = canSuggestUpdates

                    if (canSuggestUpdates) {
                        suggestUpdatesButton.setOnClickListener {
                            displaySuggestUpdates()
                        }
                    }

                    summaryPath.setText(activityNameMap.path(scheduleActivity.wbsIdPath, resources))
                    activityName.setText(scheduleActivity.name)
                    activityId.setText(scheduleActivity.fileActivityId)
                    activityStartDate.setText(scheduleActivity.dateStart(resources))
                    activityFinishDate.setText(scheduleActivity.dateFinish(resources))
                    activityPercentComplete.setText(scheduleActivity.completionPercentage.percentageString(resources))
                    activityIsCritical.setText(this@ScheduleActivityDetailsToolbarlessFragment.getString(
                        if (scheduleActivity.isCriticalPath) R.string.schedule_yes else R.string.schedule_no
                    ))
                    // Null durations and null planned or actual dates are passed to setText as
                    // null.
                    activityDuration.setText(scheduleActivity.durationDays?.daysString(resources))
                    activityPlannedStart.setText(scheduleActivity.plannedStart?.toDateOnly())
                    activityPlannedFinish.setText(scheduleActivity.plannedFinish?.toDateOnly())
                    activityActualStart.setText(scheduleActivity.actualStart?.toDateOnly())
                    activityActualFinish.setText(scheduleActivity.actualFinish?.toDateOnly())

                    // The text depends on the count: 0 gives null, 1 gives that assignee's name,
                    // and for example 3 gives the formatted resource string with 3. The button
                    // shows only for more than one assignee.
                    renderData.assignees.let { assignees ->
                        activityLaborResources.setText(when (assignees.size) {
                            0 -> null
                            1 -> assignees[0].name
                            else -> this@ScheduleActivityDetailsToolbarlessFragment.getString(
                                R.string.schedule_activity_details_labor_resources_value,
                                assignees.size
                            )
                        })
                        activityLaborResources.showButton(assignees.size > 1)

                        // The listener is removed on an empty list so a listener from an earlier
                        // emission cannot navigate with stale assignees; null names are dropped
                        // from the list passed on.
                        if (assignees.isNotEmpty()) {
                            activityLaborResources.setOnClickListener {
                                navigationViewModel.navigateToLaborResources(assignees.mapNotNull { it.name })
                            }
                        } else {
                            activityLaborResources.setOnClickListener(null)
                        }
                    }

                    // Checked on every emission; it chooses between the key-value code list and
                    // the plain code list for the same recycler view. On either path the labor
                    // resources separator shows only when codes follow.
                    if (permissions.scheduleActivityCodesV2Enabled()) {
                        renderData.activityCodesKeyValue.let { activityCodes ->
                            activityLaborResources.showSeparator(activityCodes.isNotEmpty())

                            activityCodesRecyclerView.isVisible = activityCodes.isNotEmpty()

                            // On an empty list the models are not rebuilt, but the recycler view
                            // is hidden, so the old models are not visible.
                            if (activityCodes.isNotEmpty()) {
                                activityCodesRecyclerView.withModels {
                                    activityCodes.forEachIndexed { index, activityCode ->
                                        val showSeparator = index < activityCodes.size - 1

                                        val item = ScheduleActivityCodeKeyValueItem_(activityCode, showSeparator)
                                        // Model IDs use a kind prefix plus the code UID, so the
                                        // same code keeps the same ID across rebuilds.
                                        item.id("activity_code_kv_${activityCode.uid.uidString}")
                                        add(item)
                                    }
                                }
                            }
                        }
                    } else {
                        renderData.activityCodes.let { activityCodes ->
                            activityLaborResources.showSeparator(activityCodes.isNotEmpty())

                            activityCodesRecyclerView.isVisible = activityCodes.isNotEmpty()

                            if (activityCodes.isNotEmpty()) {
                                activityCodesRecyclerView.withModels {
                                    activityCodes.forEachIndexed { index, activityCode ->
                                        val showSeparator = index < activityCodes.size - 1

                                        val item = ScheduleActivityCodeItem_(activityCode, showSeparator)
                                        item.id("activity_code_${activityCode.uid.uidString}")
                                        add(item)
                                    }
                                }
                            }
                        }
                    }

                    // Exactly one of the list and its empty state is visible after each emission.
                    renderData.predecessors.let { predecessors ->
                        val isNotEmpty = predecessors.isNotEmpty()

                        predecessorsRecyclerView.isVisible = isNotEmpty
                        predecessorsEmptyState.isVisible = !isNotEmpty

                        if (isNotEmpty) {
                            predecessorsRecyclerView.withModels {
                                predecessors.forEachIndexed { index, logEntry ->
                                    val showSeparator = index < predecessors.size - 1

                                    // Each row resolves its WBS path from the current emission's
                                    // activity name map, and a tap opens that related activity's
                                    // details.
                                    val item = ScheduleActivityLogItem_(
                                        logEntry,
                                        false,
                                        showSeparator,
                                        { getWbsPath(activityNameMap, it) },
                                        { displayDetails(it) }
                                    )
                                    // The predecessor_ prefix with the entry UID gives each row a
                                    // model ID that stays stable across rebuilds.
                                    item.id("predecessor_${logEntry.uid.uidString}")
                                    add(item)
                                }
                            }
                        }
                    }

                    renderData.successors.let { successors ->
                        val isNotEmpty = successors.isNotEmpty()

                        successorsRecyclerView.isVisible = isNotEmpty
                        successorsEmptyState.isVisible = !isNotEmpty

                        if (isNotEmpty) {
                            successorsRecyclerView.withModels {
                                successors.forEachIndexed { index, logEntry ->
                                    val showSeparator = index < successors.size - 1

                                    val item = ScheduleActivityLogItem_(
                                        logEntry,
                                        false,
                                        showSeparator,
                                        { getWbsPath(activityNameMap, it) },
                                        { displayDetails(it) }
                                    )
                                    // Same scheme as the predecessors, with a successor_ prefix.
                                    item.id("successor_${logEntry.uid.uidString}")
                                    add(item)
                                }
                            }
                        }
                    }

                    // Both checks are read again on each emission, unlike canSuggestUpdates.
                    val scheduleReferencesEnabled = permissions.scheduleReferencesEnabled()
                    val canEditScheduleActivityReferences = permissions.canEditScheduleActivityReferences(ScheduleUid(scheduleUid))

                    binding.references.isVisible = scheduleReferencesEnabled
                    // Editors see the container even with no references so they can add one; with
                    // references on, none present and no edit permission, only noReferences is
                    // shown.
                    binding.referencesContainer.isVisible = scheduleReferencesEnabled && (renderData.hasReferences || canEditScheduleActivityReferences)

                    // The exact complement of the container's condition whenever references are
                    // enabled.
                    binding.noReferences.isVisible = scheduleReferencesEnabled && !(renderData.hasReferences || canEditScheduleActivityReferences)
                }
            }
        }.addTo(disposables)

        // Added to the lifecycle of the current view owner, which is a new one each time the view
        // is created.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so no render callback touches a binding whose view
        // is gone.
        disposables.clear()

        super.onDestroyView()
    }

    /**
     * Falls back to an empty string when the name map yields no path.
     */
    private fun getWbsPath(activityNameMap: ActivityNameMap, item: ScheduleActivityLogModel): String =
        activityNameMap.path(item.wbsIdPath, resources) ?: ""

    /**
     * Hides the keyboard first, then asks the activity-level navigation to open the tapped
     * activity within the same schedule, using the IDs from its log entry.
     */
    private fun displayDetails(item: ScheduleActivityLogModel) {
        hideKeyboard(true)
        navigationViewModel.navigateToDetails(
            ScheduleActivityNavigationViewModel.SelectedScheduleActivity(
                scheduleUid,
                item.uid.uidString,
                item.uniqueId,
                item.sequentialId,
                item.name
            )
        )
    }

    private fun displaySuggestUpdates() {
        // The click is recorded before navigation is requested.
        createSuggestionAnalytics.suggestUpdatesClick()
        navigationViewModel.showSuggestUpdates(
            scheduleUid,
            scheduleActivityUniqueId,
            true,
        )
    }

    companion object {
        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UID = "ARG_SCHEDULE_ACTIVITY_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UNIQUE_ID = "ARG_SCHEDULE_ACTIVITY_UNIQUE_ID"
        private const val ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID = "ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID"
        private const val ARG_SCHEDULE_ACTIVITY_NAME = "ARG_SCHEDULE_ACTIVITY_NAME"

        /**
         * Tag used both to add and to look up the references child, so the two must stay the same.
         */
        private const val TAG_REFERENCE_FRAGMENT = "TAG_REFERENCE_FRAGMENT"

        /**
         * Merges into the existing arguments instead of replacing them, so keys under other names
         * survive, while these five keys are overwritten. A null sequential ID is stored as 1L.
         * The apply call returns the fragment, so the call can be chained.
         */
        fun ScheduleActivityDetailsToolbarlessFragment.attachArguments(
            scheduleUid: String,
            scheduleActivityUid: String,
            scheduleActivityUniqueId: String,
            scheduleActivitySequentialId: Long?,
            scheduleActivityName: String?
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                bundleOf(
                    ARG_SCHEDULE_UID to scheduleUid,
                    ARG_SCHEDULE_ACTIVITY_UID to scheduleActivityUid,
                    ARG_SCHEDULE_ACTIVITY_UNIQUE_ID to scheduleActivityUniqueId,
                    ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID to (scheduleActivitySequentialId ?: 1L),
                    ARG_SCHEDULE_ACTIVITY_NAME to scheduleActivityName
                )
            )
        }
    }
}
