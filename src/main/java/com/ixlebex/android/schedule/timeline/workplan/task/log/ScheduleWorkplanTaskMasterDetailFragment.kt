/*
 * Hosts a master-detail screen for one workplan plan's tasks. The task log (master), a filter
 * fragment and task detail fragments are each built through the child fragment factory and given
 * the plan uid from the navigation arguments. An activity-scoped navigation view model emits
 * navigation events that decide which task detail is shown, and it also feeds a Compose
 * plan-details screen. When the arguments carry a task uid, the fragment opens that task's detail
 * once, on first creation. An empty-state view in split layout reflects whether the task data has
 * loaded and whether the plan has tasks.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskLogFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskDetailFragment.Companion.attachArguments
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius
import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsScreen
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskDetailFragment
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterFragment
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskNavigationViewModel.HasTasks
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskNavigationViewModel.NavigateTo
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskNavigationViewModel.SelectedPlanTask
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * These annotations register the class as a Fragment in an activity-scoped multibinding keyed by
 * its own class, so a fragment factory can build it with its injected constructor argument.
 */
@FragmentKey(ScheduleWorkplanTaskMasterDetailFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class ScheduleWorkplanTaskMasterDetailFragment
@Inject
constructor(
    private val planDetailsFactory: ScheduleWorkplanPlanDetailsMobius.FactoryFactory
) : BaseLogDetailsFragment() {

    private val navArgs: ScheduleWorkplanTaskMasterDetailFragmentArgs by navArgs()

    private val planUid: ScheduleWorkplanPlanUid by lazy { ScheduleWorkplanPlanUid(navArgs.planUid) }
    // Null when the navigation arguments carry no task uid, which makes hasReference false.
    private val taskUid: ScheduleWorkplanTaskUid? by lazy { navArgs.taskUid?.let { ScheduleWorkplanTaskUid(it) } }
    private val hasReference by lazy { taskUid != null }

    // Scoped to this fragment and created for the plan uid of the navigation arguments.
    private val planDetailsMobius by viewModels<ScheduleWorkplanPlanDetailsMobius> { planDetailsFactory.create(planUid) }
    // Owned by the activity rather than this fragment, so it outlives recreation of this fragment.
    override val navigationViewModel: ScheduleWorkplanTaskNavigationViewModel by viewModels(ownerProducer = { requireActivity() })
    override val filtersFragmentProvider: FiltersFragmentProvider = object : FiltersFragmentProvider {
        // A getter, so every read instantiates a fresh filter fragment bound to the plan uid.
        override val filtersFragment: BaseFiltersFragment get() = (childFragmentManager.fragmentFactory.instantiate(
            ScheduleWorkplanTaskFilterFragment::class.java.classLoader!!,
            ScheduleWorkplanTaskFilterFragment::class.java.name
        ) as ScheduleWorkplanTaskFilterFragment).let { (it).attachArguments(navArgs.planUid) }
    }

    // Becomes true once hasTasks emits anything other than Loading, and gates the empty-state
    // view.
    private var dataLoaded = false
    // Set only on a fresh creation, and consumed by the first onStart.
    private var navigateToActivityOnFirstLaunch = false

    override fun getMasterLogFragment(resIsSplit: Int): Fragment = (childFragmentManager.fragmentFactory.instantiate(
        ScheduleWorkplanTaskLogFragment::class.java.classLoader!!,
        ScheduleWorkplanTaskLogFragment::class.java.name
    ) as ScheduleWorkplanTaskLogFragment).let { (it).attachArguments(navArgs.planUid) }

    // A log-only layout is allowed only when no task was passed in.
    override val isLogOnlyAllowed: Boolean get() = !hasReference

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. Disabling it before re-dispatching to
        // the activity keeps the dispatcher from calling this same callback again.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Nothing left to handle here, so hand the back press on to the activity
            if (!onBackPressed()) {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Skipped when state is restored, so a recreated fragment does not navigate to the
            // passed task a second time.
            navigateToActivityOnFirstLaunch = hasReference
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        composeViewContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeViewContainer.setContent {
            ScheduleWorkplanPlanDetailsScreen(
                stateRelay = navigationViewModel.planDetailsState,
                planDetailsMobius = planDetailsMobius,
                onScreenDismissed = { navigationViewModel.closePlanDetails() },
                onCloseClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the child state is restored, so hasDetail reflects any detail brought back
        // with it.
        handleEmptyStateVisibility()
    }

    override fun onStart() {
        super.onStart()

        // Only Details events are acted on here. The subscription is tied to the shared
        // disposables.
        navigationViewModel.onNavigation
            .subscribe { to ->
                if (to is NavigateTo.Details) displayDetails(to)
            }
            .addTo(disposables)

        if (navigateToActivityOnFirstLaunch) {
            // Cleared before navigating, so a later onStart in the same instance does not repeat
            // the navigation.
            navigateToActivityOnFirstLaunch = false
            taskUid?.let {
                navigationViewModel.navigateToDetails(
                    SelectedPlanTask(
                        planUid = planUid,
                        taskUid = it
                    )
                )
            }
        }

        setupEmptyState()
    }

    // The view model gets the first chance to consume the back press, and the base class is asked
    // only if it declines.
    override fun onBackPressed(): Boolean = navigationViewModel.onBackPressed() || super.onBackPressed()

    private fun displayDetails(to: NavigateTo.Details) {
        // Existing details are cleared first, so only the newly requested task's detail remains.
        masterDetailFragment.removeAllDetails()

        val newFragment = childFragmentManager.fragmentFactory.instantiate(
            ScheduleWorkplanTaskDetailFragment::class.java.classLoader!!,
            ScheduleWorkplanTaskDetailFragment::class.java.name
        ) as ScheduleWorkplanTaskDetailFragment
        // attachArguments yields the arguments bundle, and only that bundle is handed to
        // replaceDetail.
        val arguments = (newFragment).attachArguments(
            to.task.planUid,
            to.task.taskUid
        )

        masterDetailFragment.replaceDetail(arguments)
    }

    private fun handleEmptyStateVisibility() {
        // In single-pane layout the empty-state view is left untouched.
        if (masterDetailFragment.isSplit) {
            detailEmptyState?.apply {
                // For example, loaded data with no detail shown makes the view visible. While data
                // is still loading, or once a detail is shown, it is hidden.
                visibility = if (dataLoaded && !masterDetailFragment.hasDetail()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupEmptyState() {
        detailEmptyState?.run {
            imageSrc = R.drawable.illustration_bulldozer_grey
        }

        // Each emission recomputes dataLoaded. A HasTasks value selects the "pick a task" title
        // and description, and any other loaded value selects the "no tasks to display" texts. The
        // visibility is re-evaluated on every emission, Loading included.
        navigationViewModel.hasTasks(navArgs.planUid)
            .subscribe { hasTasks ->
                dataLoaded = hasTasks != HasTasks.Loading

                if (dataLoaded) {
                    detailEmptyState?.run {
                        titleText = getString(
                            if (hasTasks == HasTasks.HasTasks) R.string.schedule_task_details_empty_state_title
                            else R.string.schedule_task_empty_state_no_tasks_to_display_title
                        )
                    }
                    detailEmptyState?.run {
                        descriptionText = getString(
                            if (hasTasks == HasTasks.HasTasks) R.string.schedule_task_details_empty_state_description
                            else R.string.schedule_task_empty_state_no_tasks_to_display_description
                        )
                    }
                }

                handleEmptyStateVisibility()
            }
            .addTo(disposables)
    }
}
