/*
 * Shows the details of one schedule activity and lets the user move to related activities, labor
 * resources, comments and references. The caller sets identifiers through attachArguments, and the
 * argument delegates read them back lazily; three of them build the Mobius view model. Each state
 * from renderDataStream rebinds every field and list, while navigation requests go through an
 * activity-scoped view model. A references child fragment is added once and gets its permissions
 * from an attach listener registered in onAttach. The render subscription lives in disposables and
 * is cleared when the view is destroyed.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.components.references.ReferencesFragmentV2.Companion.attachArguments
import com.ixlebex.android.components.schedule.ScheduleExtensions
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.domain.schedule.path
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.FragmentScheduleActivityDetailBinding
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode.ScheduleActivityCodeItem_
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogItem_
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityDetailsAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

/**
 * The constructor takes injected dependencies, so the fragment is contributed into a Fragment
 * multibinding keyed by its class and must be built through a factory that knows that binding, not
 * through a no-argument constructor.
 */
@FragmentKey(ScheduleActivityDetailsFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class ScheduleActivityDetailsFragment @Inject constructor(
    private val analytics: ScheduleActivityDetailsAnalytics,
    private val permissions: SchedulePermissionBearer,
    private val viewModelFactory: ScheduleActivityDetailMobius.FactoryFactory,
    private val projectFlags: ProjectFlags
) : Fragment(R.layout.fragment_schedule_activity_detail) {

    /**
     * Bundle keys written by attachArguments and read by the argument delegates below; the tag
     * lets displayReferences find an existing references child fragment.
     */
    companion object {
        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UID = "ARG_SCHEDULE_ACTIVITY_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UNIQUE_ID = "ARG_SCHEDULE_ACTIVITY_UNIQUE_ID"
        private const val ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID = "ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID"
        private const val ARG_SCHEDULE_ACTIVITY_NAME = "ARG_SCHEDULE_ACTIVITY_NAME"
        private const val TAG_REFERENCE_FRAGMENT = "TAG_REFERENCE_FRAGMENT"

        /**
         * Merges the identifiers into the fragment's arguments with putAll, so unrelated keys
         * already in the bundle survive and these keys are overwritten. A null sequential id is
         * stored as 1L, and a null name is stored as null, which makes updateTitle fall back to
         * the unspecified-activity string. Returns the same instance so it can be chained after
         * instantiation.
         */
        fun ScheduleActivityDetailsFragment.attachArguments(
            scheduleUid: String,
            scheduleActivityUid: String,
            scheduleActivityUniqueId: String,
            scheduleActivitySequentialId: Long?,
            scheduleActivityName: String?
        ): ScheduleActivityDetailsFragment {
            // requireArguments throws when no bundle is set, so an empty one is created first.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply {
                scheduleUid.let { putString(ARG_SCHEDULE_UID, it) }
                scheduleActivityUid.let { putString(ARG_SCHEDULE_ACTIVITY_UID, it) }
                scheduleActivityUniqueId.let { putString(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID, it) }
                val sequentialId = scheduleActivitySequentialId ?: 1L
                sequentialId.let { putLong(ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID, it) }
                putString(ARG_SCHEDULE_ACTIVITY_NAME, scheduleActivityName)
            })
            return this
        }
    }

    /**
     * These delegates read the bundle on access, so attachArguments must have run before the
     * fragment first uses them.
     */
    private val scheduleUid by FragmentStringArgument(ARG_SCHEDULE_UID)
    private val scheduleActivityUid by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UID)
    private val scheduleActivityUniqueId by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID)

    /**
     * Always present once attachArguments has run, because a null input was replaced with 1L.
     */
    private val scheduleActivitySequentialId by FragmentLongArgument(ARG_SCHEDULE_ACTIVITY_SEQUENTIAL_ID)

    private val scheduleActivityName by FragmentOptionalStringArgument(ARG_SCHEDULE_ACTIVITY_NAME)

    /**
     * Scoped to this fragment, so the state survives configuration changes; the factory lambda
     * runs only when the model is first created and reads the arguments at that moment.
     */
    private val viewModel: ScheduleActivityDetailMobius by viewModels {
        viewModelFactory.create(scheduleUid, scheduleActivityUniqueId, scheduleActivityUid)
    }

    /**
     * Owned by the activity, so any fragment of the same activity that asks for it gets this
     * instance and whoever observes it can act on navigation requests.
     */
    private val navigationViewModel: ScheduleActivityNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val binding by viewBinding(FragmentScheduleActivityDetailBinding::bind)
    /**
     * Holds the render subscription; clear rather than dispose keeps it usable when a new view is
     * created later.
     */
    private val disposables = CompositeDisposable()

    /**
     * Answers whether the references fragment may offer an action for a reference type. Without
     * edit permission every answer is false. With it, forms allow only Add; sheets, documents,
     * photos, issues, ACS_RFI and assets allow Add or Remove; any other type gets false. For
     * example FORM with Remove is false even for an editor.
     */
    private fun getReferencePermissions(): ReferenceSectionsPermissions {
        return object : ReferenceSectionsPermissions {
            override fun canPerformAction(
                type: ReferenceType,
                action: ReferenceSectionsPermissions.Action,
            ): Flow<Boolean> {
                // The permission is read when canPerformAction is called, not when the flow is
                // collected, and the flow emits that single value and completes.
                return Flowable.just(
                    permissions.canEditScheduleActivityReferences(ScheduleUid(scheduleUid))
                ).asFlow().map { hasPermission ->
                    if (!hasPermission) {
                        return@map false
                    }
                    when (type) {
                        ReferenceType.FORM -> action == ReferenceSectionsPermissions.Action.Add
                        ReferenceType.SHEETS,
                        ReferenceType.DOCUMENT,
                        ReferenceType.PHOTO,
                        ReferenceType.ISSUE,
                        ReferenceType.ACS_RFI -> {
                            action == ReferenceSectionsPermissions.Action.Add ||
                                    action == ReferenceSectionsPermissions.Action.Remove
                        }
                        ReferenceType.ASSET -> {
                            action == ReferenceSectionsPermissions.Action.Add ||
                                    action == ReferenceSectionsPermissions.Action.Remove
                        }
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * When references are disabled all three reference views are hidden and no child fragment is
     * added. Otherwise the child is added only if none with the tag exists, so a fragment restored
     * by the child manager after recreation is reused instead of duplicated.
     */
    private fun displayReferences() {
        if (!permissions.scheduleReferencesEnabled()) {
            binding.references.isVisible = false
            binding.referencesContainer.isVisible = false
            binding.noReferences.isVisible = false
            return
        }
        if (childFragmentManager.findFragmentByTag(TAG_REFERENCE_FRAGMENT) == null) {
            // The referrer id joins the two identifiers with a hyphen, so schedule "s1" and unique
            // id "42" give "s1-42".
            val templateId = "$scheduleUid-$scheduleActivityUniqueId"
            // Created through the child manager's fragment factory instead of a direct constructor
            // call, then given its referrer, supported types and referencer through its own
            // attachArguments.
            val referencesFragment = (childFragmentManager.fragmentFactory.instantiate(
                ReferencesFragmentV2::class.java.classLoader!!,
                ReferencesFragmentV2::class.java.name
            ) as ReferencesFragmentV2).attachArguments(
                referrerUid = templateId,
                referrerType = ReferrerType.SCHEDULE_ACTIVITY,
                referenceTypes = ScheduleActivityDetailMobius.supportedReferenceTypes,
                referencer = Referencer.ScheduleActivity(
                    scheduleUid = scheduleUid,
                    scheduleActivityUniqueId = scheduleActivityUniqueId
                )
            )
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.referencesContainer,
                    referencesFragment,
                    TAG_REFERENCE_FRAGMENT
                )
                .commit()
            // Both views stay hidden until the first render state decides between the list and the
            // empty message.
            binding.referencesContainer.isVisible = false
            binding.noReferences.isVisible = false
        }
    }

    /**
     * Permissions are set as a property, not as arguments, so they are reapplied each time a
     * references child attaches, including one restored from saved state.
     */
    private val onReferencesFragmentAttached: (FragmentManager, Fragment) -> Unit = { _, fragment ->
        if (fragment is ReferencesFragmentV2) {
            fragment.permissions = getReferencePermissions()
        }
    }

    /**
     * Registered before super.onAttach so it is already in place when child fragments attach
     * during restoration.
     */
    override fun onAttach(context: Context) {
        childFragmentManager.addFragmentOnAttachListener(onReferencesFragmentAttached)
        super.onAttach(context)
    }

    /**
     * The references child is set up before subscribing, because each render then sets the
     * reference views' visibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        displayReferences()
        // Every emitted state rebinds all fields; while scheduleActivity is null nothing is
        // changed, so the previous or empty views remain.
        viewModel.renderDataStream.subscribe { state ->
            val scheduleActivity = state.scheduleActivity
            val activityNameMap = state.activityNameMap

            if (scheduleActivity != null) {
                binding.apply {
                    summaryPath.setText(
                        activityNameMap.path(scheduleActivity.wbsIdPath, resources))
                    activityName.setText(scheduleActivity.name)
                    activityId.setText(scheduleActivity.fileActivityId)
                    activityStartDate.setText(with(ScheduleExtensions) { scheduleActivity.dateStart(resources) })
                    activityFinishDate.setText(
                        with(ScheduleExtensions) { scheduleActivity.dateFinish(resources) })
                    activityPercentComplete.setText(
                        with(SuggestionExtensions) {
                            scheduleActivity.completionPercentage.percentageString(
                            resources
                        ) })
                    activityIsCritical.setText(getString(
                        if (scheduleActivity.isCriticalPath) {
                            R.string.schedule_yes
                        } else {
                            R.string.schedule_no
                        }
                    ))
                    // Optional values map to null text, which clears a field when the activity has
                    // no duration or date.
                    activityDuration.setText(scheduleActivity.durationDays?.let { duration ->
                        with(SuggestionExtensions) { duration.daysString(resources) }
                    })
                    activityPlannedStart.setText(
                        scheduleActivity.plannedStart?.let { with(DateTimeExtensions) { it.toDateOnly() } })
                    activityPlannedFinish.setText(
                        scheduleActivity.plannedFinish?.let { with(DateTimeExtensions) { it.toDateOnly() } })
                    activityActualStart.setText(
                        scheduleActivity.actualStart?.let { with(DateTimeExtensions) { it.toDateOnly() } })
                    activityActualFinish.setText(
                        scheduleActivity.actualFinish?.let { with(DateTimeExtensions) { it.toDateOnly() } })

                    val assignees = state.assignees
                    // Zero assignees show nothing, one shows that person's name, and for example
                    // three show the formatted string with the count 3; the button only appears
                    // for two or more.
                    activityLaborResources.setText(when (assignees.size) {
                        0 -> null
                        1 -> assignees[0].name
                        else -> getString(
                            R.string.schedule_activity_details_labor_resources_value,
                            assignees.size
                        )
                    })
                    activityLaborResources.showButton(assignees.size > 1)
                    if (assignees.isNotEmpty()) {
                        // The listener is replaced on every state so it captures the current list,
                        // and it passes only non-null names, even with a single assignee.
                        activityLaborResources.setOnClickListener {
                            navigationViewModel.navigateToLaborResources(
                                assignees.mapNotNull { laborResourceUser -> laborResourceUser.name }
                            )
                        }
                    } else {
                        activityLaborResources.setOnClickListener(null)
                    }

                    val activityCodes = state.activityCodes
                    val hasActivityCodes = activityCodes.isNotEmpty()
                    // The separator under labor resources appears only when the activity code list
                    // follows it.
                    activityLaborResources.showSeparator(hasActivityCodes)
                    activityCodesRecyclerView.isVisible = hasActivityCodes

                    if (hasActivityCodes) {
                        // Each item gets a flag that is true except for the last one, so three
                        // codes give true, true, false; ids built from the uid keep items stable
                        // across rebuilds.
                        activityCodesRecyclerView.withModels {
                            activityCodes.forEachIndexed { index, activityCode ->
                                ScheduleActivityCodeItem_(
                                    activityCode,
                                    index < activityCodes.size - 1
                                )
                                    .id("activity_code_${activityCode.uid.uidString}")
                                    .also { add(it) }
                            }
                        }
                    }

                    // Predecessors show an empty-state view instead of the list when there are
                    // none; each item can resolve its own WBS path and opens that activity's
                    // details when tapped.
                    val predecessors = state.predecessors
                    val hasPredecessors = predecessors.isNotEmpty()
                    predecessorsRecyclerView.isVisible = hasPredecessors
                    predecessorsEmptyState.isVisible = !hasPredecessors
                    if (hasPredecessors) {
                        predecessorsRecyclerView.withModels {
                            predecessors.forEachIndexed { index, predecessor ->
                                ScheduleActivityLogItem_(
                                    predecessor,
                                    false,
                                    index < predecessors.size - 1,
                                    { model ->
                                        getWbsPath(
                                            activityNameMap,
                                            model
                                        )
                                    },
                                    { model -> displayDetails(model) }
                                )
                                    .id("predecessor_${predecessor.uid.uidString}")
                                    .also { add(it) }
                            }
                        }
                    }

                    // Successors follow the same pattern as predecessors, with their own list,
                    // empty state and id prefix.
                    val successors = state.successors
                    val hasSuccessors = successors.isNotEmpty()
                    successorsRecyclerView.isVisible = hasSuccessors
                    successorsEmptyState.isVisible = !hasSuccessors
                    if (hasSuccessors) {
                        successorsRecyclerView.withModels {
                            successors.forEachIndexed { index, successor ->
                                ScheduleActivityLogItem_(
                                    successor,
                                    false,
                                    index < successors.size - 1,
                                    { model ->
                                        getWbsPath(
                                            activityNameMap,
                                            model
                                        )
                                    },
                                    { model -> displayDetails(model) })
                                    .id("successor_${successor.uid.uidString}")
                                    .also { add(it) }
                            }
                        }
                    }
                    // Reference visibility is recomputed on every state. With references enabled,
                    // the container shows if references exist or the user can add them, otherwise
                    // the no-references message shows; for example no references but edit
                    // permission still shows the container so items can be added. With references
                    // disabled all three stay hidden.
                    val hasReferencesEnabled = permissions.scheduleReferencesEnabled()
                    val canEditReferences =
                        permissions.canEditScheduleActivityReferences(ScheduleUid(scheduleUid))
                    binding.references.isVisible = hasReferencesEnabled
                    binding.referencesContainer.isVisible =
                        hasReferencesEnabled && (state.hasReferences || canEditReferences)
                    binding.noReferences.isVisible =
                        hasReferencesEnabled && !(state.hasReferences || canEditReferences)

                }
            }
        }.addTo(disposables)
        // Added to the view lifecycle, which is new for each view, so analytics observes only the
        // current view's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    /**
     * Stops the render subscription before the view and its binding go away, so no state is
     * applied to a destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * A path that cannot be built becomes an empty string for the log item.
     */
    internal fun getWbsPath(activityNameMap: ActivityNameMap, item: ScheduleActivityLogModel) =
        activityNameMap.path(item.wbsIdPath, resources).orEmpty()

    /**
     * Builds the navigation target from the tapped predecessor or successor, reusing this
     * fragment's schedule uid.
     */
    internal fun displayDetails(item: ScheduleActivityLogModel) {
        // Focus is cleared so an open keyboard does not stay over the next screen.
        hideKeyboard(true)

        navigationViewModel.navigateToDetails(
            ScheduleActivityNavigationViewModel.SelectedScheduleActivity(
                scheduleUid = scheduleUid,
                uid = item.uid.uidString,
                uniqueId = item.uniqueId,
                sequentialId = item.sequentialId,
                title = item.name
            )
        )
    }

    /**
     * True when the resources mark the layout as a master-detail split, where the list stays on
     * screen beside the details.
     */
    private fun hideBack(): Boolean {
        return resources.getBoolean(R.bool.is_master_detail_split)
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val toolbar = binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar)
        // The back arrow is shown only outside the split layout and delegates to the activity's
        // back handling.
        if (!hideBack()) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        // The comments menu is inflated only when comments are enabled; the click handler returns
        // true to consume the comments item and false for anything else.
        if (permissions.commentsEnabled()) {
            toolbar.inflateMenu(R.menu.menu_schedule_activity_details)

            toolbar.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.menu_schedule_activity_comments -> {
                        navigationViewModel.navigateToComments(
                            scheduleUid,
                            scheduleActivityUid
                        )
                        true
                    }
                    else -> false
                }
            }
        }

        updateTitle()
    }

    /**
     * Formats the title from the padded sequential id and the activity name, falling back to the
     * unspecified-activity string when no name was passed.
     */
    private fun updateTitle() {
        val sequentialIdStr =
            scheduleActivitySequentialId.padZeros()

        val activityName = scheduleActivityName
            ?: resources.getString(
                R.string.schedule_activity_unspecified
            )

        binding.appBarLayout.toolbarTitle = getString(
                R.string.schedule_activity_log_item_title,
                sequentialIdStr,
                activityName
            )
    }
}
