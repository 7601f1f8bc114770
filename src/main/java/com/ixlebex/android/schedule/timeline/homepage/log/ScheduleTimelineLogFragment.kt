/*
 * Hosts the schedule timeline log as a Compose screen inside an injected fragment. onCreateView
 * builds a ComposeView that renders ScheduleTimelineLogView.TimelineScreen inside AlloyTheme. The
 * screen gets the activity-shared ScheduleTimelineLogMobius and a set of callbacks. Those
 * callbacks report viewed schedules to that Mobius instance, navigate through
 * ScheduleTimelineLogFragmentDirections, forward back presses to the activity and start a project
 * sync.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.schedule.timeline.homepage.analytics.ScheduleTimelineAnalytics
import com.ixlebex.android.schedule.timeline.homepage.banner.ScheduleTimelineBannerManager
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.Action.ScheduleViewed
import com.ixlebex.pgfoundation.ProjectContext
import com.squareup.anvil.annotations.ContributesMultibinding

/**
 * Binds this class into the ActivityScope Fragment multibinding under its own class key, so
 * instances come from injection with the constructor arguments below.
 */
@FragmentKey(ScheduleTimelineLogFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class ScheduleTimelineLogFragment @Inject constructor(
    private val timelineMobiusFactory: ScheduleTimelineLogMobius.Factory,
    private val timelineBannerManager: ScheduleTimelineBannerManager,
    private val analytics: ScheduleTimelineAnalytics,
    private val inProjectSyncStarter: InProjectSyncStarter,
    private val localFlags: LocalFlags,
    private val projectContext: ProjectContext,
) : Fragment() {

    // Scoped to the activity so the state is shared with the other timeline screens
    private val timelineLogMobius: ScheduleTimelineLogMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { timelineMobiusFactory }
    )

    /**
     * Builds the UI in code, using the activity as the ComposeView context, rather than inflating
     * a layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed on
        // onDestroyView and built again when the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AlloyTheme {
                // A schedule click first sends ScheduleViewed to the shared Mobius, then opens the
                // activity detail with the schedule's uid string and name. A plan click opens the
                // task detail with the plan's uid string. Back goes through the activity's
                // OnBackPressedDispatcher, so registered back callbacks still run. projectContext
                // is passed by position as the last argument.
                ScheduleTimelineLogView.TimelineScreen(
                    mobius = timelineLogMobius,
                    timelineBannerManager = timelineBannerManager,
                    analytics = analytics,
                    onNavigateBack = {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    },
                    onScheduleClicked = { schedule ->
                        timelineLogMobius.action(ScheduleViewed(item = schedule))
                        findNavController().navigateSafe(
                            ScheduleTimelineLogFragmentDirections.navigateActivityMasterDetail(
                                scheduleUid = schedule.uid.uidString,
                                scheduleName = schedule.name
                            )
                        )
                    },
                    onPlanClicked = { plan ->
                        navController.navigateSafe(ScheduleTimelineLogFragmentDirections.navigateTaskMasterDetail(planUid = plan.uid.uidString))
                    },
                    onSyncClicked = { inProjectSyncStarter.sync() },
                    localFlags = localFlags,
                    projectContext
                )
            }
        }
    }

    /**
     * Looked up on each access because findNavController only works once the fragment sits in a
     * navigation host, which is not yet true at construction.
     */
    private val navController: NavController get() = findNavController()
}
