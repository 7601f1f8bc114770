/*
 * Shows the task log of one workplan plan as a Compose screen inside a plain fragment. The plan id
 * comes from the fragment arguments that attachArguments writes. Two state holders, the task log
 * and the filter, live in the view model store of the BaseLogDetailsFragment ancestor, so
 * fragments under that ancestor share them. Navigation state lives in the activity. The screen's
 * callbacks only forward clicks and task presence to those holders, and analytics follows the view
 * lifecycle.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(ScheduleWorkplanTaskLogFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class ScheduleWorkplanTaskLogFragment @Inject constructor(
    private val mobiusFactory: ScheduleWorkplanTaskLogMobius.FactoryFactory,
    private val filterMobiusFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory,
    internal val analytics: ScheduleWorkplanAnalytics
) : Fragment() {

    /**
     * Read lazily on first use, so ARG_PLAN_UID must be in the arguments by the time a view model
     * factory or click handler touches it.
     */
    private val planUid by lazy { ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID)) }
    /**
     * The store owner is the BaseLogDetailsFragment ancestor, not this fragment. The factory runs
     * only when that store has no instance yet, so the planUid passed at first creation stays with
     * the instance.
     */
    private val taskLogMobius by viewModels<ScheduleWorkplanTaskLogMobius>(
        ownerProducer = {
            BaseLogDetailsFragment
                .getAsAncestorFrom(this)
        },
        factoryProducer = {
            mobiusFactory.create(planUid)
        }
    )
    /**
     * Scoped to the activity with the default factory, so its state outlives this fragment and its
     * view.
     */
    private val navigationViewModel by viewModels<ScheduleWorkplanTaskNavigationViewModel>(
        ownerProducer = {
            requireActivity()
        },
    )
    private val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = {
            BaseLogDetailsFragment.getAsAncestorFrom(this)
        }
    )
    /**
     * Shares the ancestor store with taskLogMobius, so ClearAllFilters sent here reaches the same
     * filter state other fragments under that ancestor use.
     */
    private val filterMobius: ScheduleWorkplanTaskFilterMobius by viewModels(
        ownerProducer = {
            BaseLogDetailsFragment.getAsAncestorFrom(this)
        },
        factoryProducer = {
            filterMobiusFactory.create(planUid)
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle rather than the fragment's, because a fragment
            // on the back stack can keep living after its view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlloyTheme {
                    ScheduleWorkplanTaskLogView.TaskLogScreen(
                        taskLogMobius = taskLogMobius,
                        analytics = analytics,
                        hasTasks = { hasTasks ->
                            navigationViewModel.setHasTasks(planUid.uidString, hasTasks)
                        },
                        selectedTaskRelay = { navigationViewModel.taskSelection },
                        onBackClick = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                        onFiltersClick = {
                            filtersNavigationViewModel.setIsShowingFilters(true)
                        },
                        onInfoClick = {
                            navigationViewModel.showPlanDetails(planUid)
                        },
                        onTaskClick = { taskUid ->
                            navigationViewModel.navigateToDetails(
                                ScheduleWorkplanTaskNavigationViewModel.SelectedPlanTask(planUid, taskUid)
                            )
                        },
                        onClearFiltersClick = {
                            filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearAllFilters)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle is new for each created view, so analytics gets a fresh registration
        // and stops with that view.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    companion object {
        private const val ARG_PLAN_UID = "ARG_PLAN_UID"

        /**
         * Keeps any existing arguments and overwrites only the plan id. For example, an existing
         * bundle {X=1} becomes {X=1, ARG_PLAN_UID=planUid}. It returns the same fragment for
         * chaining.
         */
        fun ScheduleWorkplanTaskLogFragment.attachArguments(planUid: String): ScheduleWorkplanTaskLogFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                bundleOf(
                    ARG_PLAN_UID to planUid
                )
            )
            return this
        }
    }
}
