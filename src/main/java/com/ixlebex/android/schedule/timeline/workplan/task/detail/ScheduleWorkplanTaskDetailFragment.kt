/*
 * Hosts a work-plan task's detail screen in Compose and builds it from the plan and task ids
 * stored in the fragment's arguments. Those ids feed two fragment-scoped Mobius view models
 * (detail and edit) and the optional references section. A project flag decides whether that
 * section is shown at all. Task taps go to a view model shared with the activity, and back taps go
 * to the activity's back dispatcher. Callers must run attachArguments before the fragment is used,
 * because every id lookup reads the arguments bundle.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskNavigationViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(ScheduleWorkplanTaskDetailFragment::class)
class ScheduleWorkplanTaskDetailFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val mobiusFactory: ScheduleWorkplanTaskDetailMobius.FactoryFactory,
    private val editMobiusFactory: ScheduleWorkplanTaskEditMobius.FactoryFactory,
    private val userFlags: UserFlags,
    private val projectFlags: ProjectFlags,
    private val referenceDependencies: ReferenceSectionsDependencies,
    val analytics: ScheduleWorkplanAnalytics,
) : Fragment() {

    /**
     * Read only on first access; requireArguments throws if no bundle was attached, so
     * attachArguments must come first.
     */
    private val taskUid: ScheduleWorkplanTaskUid by lazy {
        requireArguments().getStringNotNull(
            ARG_TASK_UID
        ).let(::ScheduleWorkplanTaskUid)
    }

    private val planUid: ScheduleWorkplanPlanUid by lazy {
        requireArguments().getStringNotNull(
            ARG_PLAN_UID
        ).let(::ScheduleWorkplanPlanUid)
    }

    /**
     * The factory lambda runs only when the view model is first created, which reads planUid and
     * taskUid at that moment; both Mobius instances get the same ids and live as long as the
     * fragment.
     */
    internal val taskDetailMobius by viewModels<ScheduleWorkplanTaskDetailMobius>(
        factoryProducer = { mobiusFactory.create(planUid, taskUid) }
    )

    internal val taskEditMobius by viewModels<ScheduleWorkplanTaskEditMobius>(
        factoryProducer = { editMobiusFactory.create(planUid, taskUid) }
    )

    // Scoped to the activity so navigation events are shared across task screens
    internal val navigationViewModel by viewModels<ScheduleWorkplanTaskNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    /**
     * Read once per fragment instance, so a flag change later in this instance's life is not
     * picked up.
     */
    internal val taskReferenceEnabled by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN_TASK_REFERENCES)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is rebuilt on each onCreateView, but the Mobius view models outlive it, so
        // screen state survives view recreation.
        return ComposeView(context = requireActivity()).apply {
            setContent {
                AlloyTheme {
                    ScheduleWorkplanTaskDetailView.TaskDetailsScreen(
                        taskDetailMobius = taskDetailMobius,
                        taskEditMobius = taskEditMobius,
                        analytics = analytics,
                        referencesView = if (taskReferenceEnabled) {
                            { ReferencesContent() }
                        } else {
                            // A null slot tells the screen to leave out the references section
                            // entirely when the flag is off.
                            null
                        },
                        onBackClick = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                        onTaskClick = navigationViewModel::navigateToDetails,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle rather than the fragment's, so analytics follows each view's
        // creation and destruction; a fresh view lifecycle gets the observer again.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    @Composable
    internal fun ReferencesContent() {
        // Called during composition, so the fragment must already be inside a NavHost or
        // findNavController throws.
        val referencePickerStackEntry = findNavController().getReferencePickerStackEntry(
            referrerType = ReferrerType.PLAN_TASK,
            id = R.id.navigation_plan_task
        )
        ScheduleWorkplanTaskReferences.TaskDetailsReferencesScreen(
            projectUid = projectUid,
            planUid = planUid,
            taskUid = taskUid,
            referenceBackStackEntry = referencePickerStackEntry,
            referenceSectionsNavigation = ReferenceSectionsNavigation(
                context = requireContext(),
                fragment = this@ScheduleWorkplanTaskDetailFragment,
                projectUid = projectUid,
                navController = findNavController(),
                navigationHelper = referenceDependencies.navigationHelper
            ),
            referenceSectionsDependencies = referenceDependencies,
            userFlags = userFlags,
            taskReferenceEnabled = taskReferenceEnabled
        )
    }

    companion object {
        /**
         * Returns the same fragment so it can be chained after construction; existing arguments
         * are kept, and only the two id keys are overwritten by putAll. For example, calling it
         * twice with different task ids leaves the second task id.
         */
        fun ScheduleWorkplanTaskDetailFragment.attachArguments(
            planUid: ScheduleWorkplanPlanUid,
            taskUid: ScheduleWorkplanTaskUid,
        ): ScheduleWorkplanTaskDetailFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                bundleOf(
                    ARG_PLAN_UID to planUid.uidString,
                    ARG_TASK_UID to taskUid.uidString,
                )
            )
            return this
        }

        /**
         * Private keys mean attachArguments is the only place that writes these values and the
         * lazy properties are the only readers.
         */
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"
        private const val ARG_TASK_UID = "ARG_TASK_UID"
    }
}
