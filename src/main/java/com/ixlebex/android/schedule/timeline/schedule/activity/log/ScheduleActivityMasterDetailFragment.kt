/*
 * Hosts a schedule activity log as the master pane and swaps activity details, labor resources,
 * comments or a suggestion into the detail pane. Destinations arrive as events from an
 * activity-scoped navigation view model, which is subscribed in onStart and routed to one display
 * method each. When the nav args carry an activity uid, the first start after a fresh creation
 * posts a Details event itself, so the screen opens straight on that activity. Back presses go to
 * the view model first, then the base class, then the activity. Two Compose screens for schedule
 * details and suggested updates are driven by state relays on the same view model.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.ixlebex.android.components.comments.AcsCommentsFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.BasicListFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailsContainerFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailsFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityLogFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsFragment.Companion.attachArguments
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterFragment.Companion.attachArguments
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.BasicListFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailsContainerFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailsFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterFragment
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel.NavigateTo
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel.SelectedScheduleActivity
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesScreen
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsFragment
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsScreen
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(ScheduleActivityMasterDetailFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class,
)
class ScheduleActivityMasterDetailFragment @Inject constructor(
    private val permissions: SchedulePermissionBearer,
    private val scheduleDetailsFactory: ScheduleDetailsMobius.Factory,
    private val suggestUpdatesFactory: SuggestUpdatesMobius.FactoryFactory,
    private val projectUid: ProjectUid,
) : BaseLogDetailsFragment() {

    /**
     * Set only on a fresh creation, not a recreation with saved state, and cleared after one use
     * in onStart. For example, opened with a scheduleActivityUid, the flag is true, the first
     * onStart navigates, and later starts do not navigate again.
     */
    private var navigateToActivityOnFirstLaunch = false

    private val navArgs by navArgs<ScheduleActivityMasterDetailFragmentArgs>()

    private val scheduleActivityUid by lazy { navArgs.scheduleActivityUid }

    /**
     * True when the nav args name an activity, which both triggers the first-launch navigation
     * and, through isLogOnlyAllowed, decides whether log-only is allowed.
     */
    private val hasReference by lazy { scheduleActivityUid != null }

    /**
     * Scoped to the activity, not this fragment, so it outlives fragment recreation and is shared
     * with any fragment that requests it with the activity as owner.
     */
    override val navigationViewModel by viewModels<ScheduleActivityNavigationViewModel>(ownerProducer = { requireActivity() })

    /**
     * The getter builds a new filter fragment through the child fragment factory on every access,
     * bound to the schedule from the nav args.
     */
    override val filtersFragmentProvider = object : FiltersFragmentProvider {
        override val filtersFragment: BaseFiltersFragment get() {
            return (childFragmentManager.fragmentFactory.instantiate(
                    ScheduleActivityFilterFragment::class.java.classLoader!!,
                    ScheduleActivityFilterFragment::class.java.name
                ) as ScheduleActivityFilterFragment).attachArguments(
                navArgs.scheduleUid
            )
        }
    }

    /**
     * The injected factory is mutated with the schedule uid inside this lambda, which runs only
     * when the view model is first created. The uid therefore has to be set here, before the
     * factory builds anything.
     */
    private val scheduleDetailsMobius by viewModels<ScheduleDetailsMobius> {
        scheduleDetailsFactory.apply { scheduleUid = navArgs.scheduleUid } }

    private val suggestUpdatesMobius by viewModels<SuggestUpdatesMobius> {
        suggestUpdatesFactory.create(navigationViewModel, navArgs.scheduleUid)
    }

    /**
     * When split, the empty state is hidden first. A comments fragment is then placed in the
     * detail pane only if comments are enabled, with mentions following their own permission.
     */
    private fun displayComments(
        scheduleUid: String,
        scheduleActivityUid: String
    ) {
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
        }

        if (permissions.commentsEnabled()) {
            masterDetailFragment.replaceDetail(
                (childFragmentManager.fragmentFactory.instantiate(
                    AcsCommentsFragment::class.java.classLoader!!,
                    AcsCommentsFragment::class.java.name
                ) as AcsCommentsFragment).attachArguments(
                    projectUid = projectUid.uidString,
                    destinationUid = scheduleActivityUid,
                    destinationParentUid = scheduleUid,
                    commentType = CommentType.SCHEDULE,
                    enableMentions = permissions.commentMentionsEnabled()
                )
            )
        }
    }

    private fun displayDetails(
        scheduleActivity: SelectedScheduleActivity
    ) {
        // In split mode the detail pane is visible beside the log, so the placeholder must be
        // hidden before content goes in.
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
        }

        // This is the only display method that calls removeAllDetails before replaceDetail, so
        // selecting an activity starts a fresh detail stack rather than stacking over labor
        // resources, comments or a suggestion.
        masterDetailFragment.removeAllDetails()

        // Both branches pass the same five arguments. The permission only chooses whether the
        // details come wrapped in the container fragment or as the plain details fragment.
        if (permissions.viewSuggestionsEnabled()) {
            masterDetailFragment.replaceDetail(
                (childFragmentManager.fragmentFactory.instantiate(
                    ScheduleActivityDetailsContainerFragment::class.java.classLoader!!,
                    ScheduleActivityDetailsContainerFragment::class.java.name
                ) as ScheduleActivityDetailsContainerFragment)
                    .attachArguments(
                        scheduleUid = scheduleActivity.scheduleUid,
                        scheduleActivityUid = scheduleActivity.uid,
                        scheduleActivityUniqueId = scheduleActivity.uniqueId,
                        scheduleActivitySequentialId = scheduleActivity.sequentialId,
                        scheduleActivityName = scheduleActivity.title
                    )
            )
        } else {
            masterDetailFragment.replaceDetail(
                (childFragmentManager.fragmentFactory.instantiate(
                    ScheduleActivityDetailsFragment::class.java.classLoader!!,
                    ScheduleActivityDetailsFragment::class.java.name
                ) as ScheduleActivityDetailsFragment)
                    .attachArguments(
                        scheduleUid = scheduleActivity.scheduleUid,
                        scheduleActivityUid = scheduleActivity.uid,
                        scheduleActivityUniqueId = scheduleActivity.uniqueId,
                        scheduleActivitySequentialId = scheduleActivity.sequentialId,
                        scheduleActivityName = scheduleActivity.title
                    )
            )
        }
    }

    /**
     * Unlike the other display methods, this does not touch the empty state, so it depends on a
     * detail already being shown.
     */
    private fun displayLaborResources(
        values: List<String>
    ) {
        masterDetailFragment.replaceDetail((childFragmentManager.fragmentFactory.instantiate(
            BasicListFragment::class.java.classLoader!!,
            BasicListFragment::class.java.name
        ) as BasicListFragment).attachArguments(
            title = getString(R.string.schedule_activity_details_labor_resources),
            values = values
        ))
    }

    private fun displaySuggestion(
        scheduleUid: String,
        scheduleActivityUniqueId: String,
        suggestionUid: ScheduleSuggestionLogUid
    ) {
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(false)
        }

        masterDetailFragment.replaceDetail(
            (childFragmentManager.fragmentFactory.instantiate(
                ScheduleActivitySuggestionDetailsFragment::class.java.classLoader!!,
                ScheduleActivitySuggestionDetailsFragment::class.java.name
            ) as ScheduleActivitySuggestionDetailsFragment).attachArguments(
                scheduleUid = scheduleUid,
                scheduleActivityUniqueId = scheduleActivityUniqueId,
                suggestionUid = suggestionUid
            )
        )
    }

    /**
     * The master pane is always the activity log for the schedule in the nav args, and resIsSplit
     * is not used here.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        return (childFragmentManager.fragmentFactory.instantiate(
            ScheduleActivityLogFragment::class.java.classLoader!!,
            ScheduleActivityLogFragment::class.java.name
        ) as ScheduleActivityLogFragment).attachArguments(
            scheduleUid = navArgs.scheduleUid,
            scheduleName = navArgs.scheduleName
        )
    }

    override val isLogOnlyAllowed: Boolean get() = !hasReference

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is bound to this fragment's lifecycle, so it is only active while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!onBackPressed()) {
                // if neither us nor our child fragments handled it, pass it down to the activity
                isEnabled = false
                // The callback is disabled first so that this call does not come back into the
                // same callback. The dispatcher then falls through to the next callback or to the
                // activity's default handling.
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            navigateToActivityOnFirstLaunch = hasReference
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        composeViewContainer.apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed rather
            // than on window detach, matching the fragment view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Both screens share one composition and read their own state relay from the
            // navigation view model.
            setContent {
                ScheduleDetailsScreen(
                    stateRelay = navigationViewModel.scheduleDetailsState,
                    scheduleDetailsMobius = scheduleDetailsMobius,
                    onScreenDismissed = { navigationViewModel.closeScheduleDetails() },
                    onCloseClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                )

                SuggestUpdatesScreen(
                    stateRelay = navigationViewModel.suggestUpdatesState,
                    suggestUpdatesMobius = suggestUpdatesMobius,
                    onScreenDismissed = { navigationViewModel.closeSuggestUpdates() },
                    onCloseClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs after the child fragments' state is restored, so hasDetail reflects a restored
        // detail. The placeholder shows in split mode only when the pane is empty.
        if (masterDetailFragment.isSplit) {
            setEmptyStateVisibility(!masterDetailFragment.hasDetail())
        }
    }

    override fun onStart() {
        super.onStart()

        // A new subscription is made on each start and added to the base class's disposables. It
        // is attached before the first-launch navigation below, so the handler is in place when
        // navigateToDetails is called.
        navigationViewModel.onNavigation
            .subscribe { destination ->
                when (destination) {
                    is NavigateTo.Details ->
                        displayDetails(destination.scheduleActivity)
                    is NavigateTo.LaborResources ->
                        displayLaborResources(destination.values)
                    is NavigateTo.Comments ->
                        displayComments(destination.scheduleUid, destination.scheduleActivityUid)
                    is NavigateTo.Suggestion ->
                        displaySuggestion(
                            destination.scheduleUid,
                            destination.scheduleActivityUniqueId,
                            destination.suggestionUid)
                }
            }
            .addTo(disposables)

        // This runs in onStart rather than onCreate so that the navigation subscription already
        // exists.
        if (navigateToActivityOnFirstLaunch) {
            // only navigate the first time it is opened
            navigateToActivityOnFirstLaunch = false

            navigationViewModel.navigateToDetails(
                scheduleActivity = SelectedScheduleActivity(
                    scheduleUid = navArgs.scheduleUid,
                    uid = navArgs.scheduleActivityUid!!,
                    uniqueId = navArgs.scheduleActivityUniqueId!!,
                    sequentialId = navArgs.scheduleActivitySequentialId,
                    title = navArgs.scheduleActivityName
                )
            )
        }

        handleEmptyState()
    }

    override fun onBackPressed(): Boolean {
        // The check short-circuits, so the base class sees the press only when the view model did
        // not consume it.
        return navigationViewModel.onBackPressed() ||
               super.onBackPressed()
    }

    private fun setEmptyStateVisibility(isVisible: Boolean) {
        // Does nothing when the base class has no empty-state view, for example when it is not
        // inflated.
        detailEmptyState?.isVisible = isVisible
    }

    private fun handleEmptyState() {
        // The image is fixed, while the texts below depend on whether the schedule has any
        // activities.
        detailEmptyState?.imageSrc = R.drawable.illustration_pages_photo_grey

        // The title and description are rewritten on each emission. For example, false selects the
        // "no activities to display" strings, and true selects the prompt to pick an activity.
        navigationViewModel.hasActivities()
            .subscribe { hasActivities ->
                detailEmptyState?.titleText =
                    getString(if (hasActivities) R.string.schedule_activity_details_empty_state_title
                    else R.string.schedule_activity_empty_state_no_activities_to_display_title)

                detailEmptyState?.descriptionText =
                    getString(if (hasActivities) R.string.schedule_activity_details_empty_state_description
                    else R.string.schedule_activity_empty_state_no_activities_to_display_description)
            }
            .addTo(disposables)
    }
}
