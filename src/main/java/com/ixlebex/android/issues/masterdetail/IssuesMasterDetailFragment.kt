/*
 * Hosts the issues list as the master pane and issue details as the detail pane of the base
 * log-details layout, with feature flags choosing the list fragment and the resource that decides
 * split mode. onCreate records whether a deeplink should open an issue, and handleDeeplink in
 * onStart consumes that flag once. In split mode, view-model events collected while resumed open
 * or close the detail pane and toggle an empty state. In single-pane mode a filter bottom sheet's
 * slide repositions a selection counter. Navigation listeners pop this destination inside an issue
 * activity and reset the toolbar title, and back presses go to child navigation first.
 */
package com.ixlebex.android.issues.masterdetail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.filter.fragments.IssueBaseFilterFragment
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.viewmodels.IssueReferenceNavigationViewModel
import com.ixlebex.android.components.issues.models.IssueMentionResult
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.issues.details.IssueDetailsFragmentArgs
import com.ixlebex.android.issues.log.IssuesListFragment
import com.ixlebex.android.issues.log.IssuesLogFragment
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The injected constructor lets a fragment factory build this fragment with its dependencies, and
 * the Anvil annotations contribute it to the activity-scoped fragment multibinding under its own
 * class key.
 */
@FragmentKey(IssuesMasterDetailFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class IssuesMasterDetailFragment @Inject constructor(
    private val issueFiltersMobiusFactory: IssueFilterMobius.Factory,
    private val viewModelFactory: IssuesViewModel.FactoryFactory,
    private val featureFlag: IssuesFeatureFlag,
    private val locationFilterEvents: NestedElementsPickerEvents,
    private val analytics: IssueAnalytics,
    private val commentEvents: AcsCommentsFragment.AnalyticsExternalEvents
) : BaseLogDetailsFragment(
    MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterMultipleDetail
) {
    /**
     * Holds subscriptions tied to the current view and is cleared in onDestroyView, so a recreated
     * view subscribes again in setupFilter without doubling them.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Holds the comment-event subscription made in onCreate and lives as long as the fragment
     * instance, being cleared only in onDestroy.
     */
    private val eventDisposables = CompositeDisposable()

    /**
     * True only after a fresh start with a deeplink; handleDeeplink resets it, so the deeplink is
     * acted on once and not on every later onStart.
     */
    private var navigateToIssueOnFirstLaunch: Boolean = false

    /**
     * Drawer view found by setupFilter; it stays null when the layout has no drawer.
     */
    private var filtersBottomSheet: View? = null

    /**
     * Counter view located after an OnCounterReady event; while it is null, updateSelectionCounter
     * does nothing.
     */
    private var selectionCounterLayout: View? = null
    
    /**
     * The activity is the owner, so every fragment of the activity that asks for it gets the same
     * instance.
     */
    private val navigationViewModelDelegate by viewModels<IssueReferenceNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val filtersNavigationViewModelDelegate by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val viewModel by activityViewModels<IssuesViewModel>(
        factoryProducer = { viewModelFactory.create(true) }
    )

    /**
     * Read once when the fragment is built, so a flag change takes effect only for new instances.
     */
    private val isSplitResourceIdValue =
        if (featureFlag.isSplitMasterDetailsEnabled) {
            com.ixlebex.android.components.R.bool.is_master_detail_split
        } else {
            com.ixlebex.android.issues.R.bool.split_issues
        }

    override val navigationViewModel: IssueReferenceNavigationViewModel get() {
        return navigationViewModelDelegate
    }

    override val filtersNavigationViewModel: FiltersNavigationViewModel get() {
        return filtersNavigationViewModelDelegate
    }

    /**
     * Both branches create the list through the child fragment factory so its injected constructor
     * is used, then copy this fragment's navigation args into the child's bundle, overwriting keys
     * of the same name and keeping the rest.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {

        return if (featureFlag.isNewListEnabled) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                IssuesListFragment::class.java.classLoader!!,
                IssuesListFragment::class.java.name
            ) as IssuesListFragment

            fragment.apply {
                // A freshly instantiated fragment may have no arguments, and requireArguments
                // would throw without this bundle.
                if (arguments == null) arguments = Bundle()
                val args = requireArguments()
                args.putAll(Bundle().apply {
                    putAll(navArgs.toBundle())
                })
            }
        } else {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                IssuesLogFragment::class.java.classLoader!!,
                IssuesLogFragment::class.java.name
            ) as IssuesLogFragment

            fragment.apply {
                if (arguments == null) arguments = Bundle()
                val args = requireArguments()
                args.putAll(Bundle().apply {
                    putAll(navArgs.toBundle())
                })
            }
        }
    }

    override val isSplitResourceId: Int get() {
        return isSplitResourceIdValue
    }

    /**
     * Each read of filtersFragment instantiates a new filter fragment rather than returning a
     * cached one.
     */
    private val filtersFragmentProviderValue =
        object : BaseLogDetailsFragment.FiltersFragmentProvider {
            override val filtersFragment: BaseFiltersFragment get() {
                return childFragmentManager.fragmentFactory.instantiate(
                    IssueBaseFilterFragment::class.java.classLoader!!,
                    IssueBaseFilterFragment::class.java.name
                ) as IssueBaseFilterFragment
            }
        }

    private val navArgs by navArgs<IssuesMasterDetailFragmentArgs>()

    /**
     * Lazy because navArgs reads the fragment's arguments, which must be set before first access;
     * onCreate is the first reader.
     */
    private val hasDeeplink by lazy { navArgs.deeplinkUid != null }

    override val filtersFragmentProvider: BaseLogDetailsFragment.FiltersFragmentProvider get() {
        return filtersFragmentProviderValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added in onCreate and removed in onDestroy, so it stays registered across view
        // recreation.
        findNavController().addOnDestinationChangedListener(onDestinationChangedListener)

        // Example: first launch with a deeplinkUid gives true; after a configuration change
        // savedInstanceState is non-null, so the flag keeps its default false and the issue is not
        // opened again.
        if (savedInstanceState == null && hasDeeplink) navigateToIssueOnFirstLaunch = true

        listenCommentEvents()
    }

    private fun listenCommentEvents() {
        commentEvents.events
            .ofType<AcsCommentsFragment.Event.CommentAdded>()
            .subscribe {
                // Mention counts are parsed from the comment text; a comment without text only
                // logs a warning and sends no analytics.
                val commentText = it.comment.text

                if (commentText != null) {
                    val mentionResult = IssueMentionResult.fromCommentText(commentText)

                    analytics.addIssueComment(
                        it.comment.destinationUid,
                        numberOfMembers = mentionResult.membersMentioned,
                        numberOfRoles = mentionResult.rolesMentioned,
                        numberOfCompanies = mentionResult.companiesMentioned,
                        aggregatedMentionees = mentionResult.sumOfMentioned
                    )
                } else {
                    Timber.w("An empty comment was posted")
                }
            }.addTo(eventDisposables)
    }

    private fun setupFilter() {
        // In split layout the filters are not a bottom sheet, so no sheet callback or counter
        // subscription is set up.
        if (isMasterDetailSplit) return

        val filters = requireView().findViewById<View>(com.ixlebex.android.issues.R.id.drawer)

        if (filters != null) {
            // BottomSheetBehavior.from throws if the drawer is not a CoordinatorLayout child with
            // a bottom-sheet behavior, so the layout must provide one.
            BottomSheetBehavior.from(filters).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) { }

                override fun onSlide(filterSheet: View, slideOffset: Float) {
                    updateSelectionCounter(filterSheet)
                }
            })

            // The counter layout id arrives by event after the picker is ready, so the counter can
            // only be located then.
            locationFilterEvents.events
                .ofType<NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady>()
                .subscribe(
                    { findNewSelectionCounter(it.counterLayout) },
                    Timber::e
                )
                .addTo(viewDisposables)
        }

        filtersBottomSheet = filters
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start but acts only while navigateToIssueOnFirstLaunch is set.
        handleDeeplink(navArgs.deeplinkUid, navArgs.projectUid)
    }

    override fun onResume() {
        super.onResume()

        // Registered only while resumed; NavController calls a new listener immediately with the
        // current destination, so the title is reset on each resume.
        findNavController().addOnDestinationChangedListener(onDestinationChangedForToolbarListener)
    }

    override fun onPause() {
        super.onPause()

        findNavController().removeOnDestinationChangedListener(onDestinationChangedForToolbarListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressedReceived(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (featureFlag.isSplitMasterDetailsEnabled) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops on pause and restarts on each resume, and the empty state is
                // recomputed each time from whether a detail is attached.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        initEmptyState()
                        setEmptyStateVisibility(!masterDetailFragment.hasDetail())

                        viewModel.issuesLogEvents.collect { event ->
                            when (event) {
                                is IssuesViewModel.IssuesLogEvent.NavigateToIssueDetails -> {
                                    openDetails(event.issueUid)
                                }
                                is IssuesViewModel.IssuesLogEvent.CloseIssueDetails -> {
                                    // Close the details window in split mode and set the empty state visible
                                    masterDetailFragment.removeDetail()
                                    setEmptyStateVisibility(true)
                                }
                            }
                        }
                    }
                }
            }
        }
        setupFilter()
    }

    /**
     * Does nothing when the base layout provides no empty-state view.
     */
    internal fun setEmptyStateVisibility(isVisible: Boolean) {
        detailEmptyState?.isVisible = isVisible
    }

    internal fun initEmptyState() {
        detailEmptyState?.run {
            imageSrc = com.ixlebex.android.issues.R.drawable.issues_empty_state
            titleText = getString(com.ixlebex.android.issues.R.string.issues_no_issues_selected_title)
            descriptionText = getString(com.ixlebex.android.issues.R.string.issues_no_issues_selected_description)
        }
    }

    internal fun openDetails(issueUid: String) {
        // hide the empty state view while a detail is shown
        setEmptyStateVisibility(false)

        val currentMasterDetailFragment = masterDetailFragment
        // Any shown detail is removed first, so only the newly requested issue is displayed.
        if (currentMasterDetailFragment.hasDetail()) {
            currentMasterDetailFragment.removeDetail()
        }

        val fragment = currentMasterDetailFragment.childFragmentManager.fragmentFactory.instantiate(
            IssueDetailsFragment::class.java.classLoader!!,
            IssueDetailsFragment::class.java.name
        ) as IssueDetailsFragment

        // checkNotNull throws IllegalStateException with "Project uid is null" when the navigation
        // args carry no project uid.
        fragment.arguments = IssueDetailsFragmentArgs(
            false,
            projectUid = checkNotNull(navArgs.projectUid) { "Project uid is null" },
            issueUid = issueUid,
            false,
            openBy = "issuesLog",
        ).toBundle()

        currentMasterDetailFragment.replaceDetail(fragment)
    }

    override fun onClickActionbarIcon(): Boolean {
        // The toolbar icon behaves like back, going through child navigation.
        return onBackPressed()
    }

    private fun handleDeeplink(deeplinkUid: String?, projectUid: String?) {
        if (navigateToIssueOnFirstLaunch) {
            navigateToIssueOnFirstLaunch = false

            if (deeplinkUid != null && projectUid != null) {
                // Navigation happens only if the deeplinked issue is already stored locally;
                // otherwise a "not found" toast is shown. If either uid is null, nothing happens
                // and the flag is still consumed.
                if (viewModel.isIssueFromDeeplinkOnDatabase(deeplinkUid)) {
                    val navDirections = IssuesMasterDetailFragmentDirections.actionIssueMasterToIssueDetail(
                        projectUid = projectUid,
                        issueUid = deeplinkUid,
                        fromDeeplink = true
                    )
                    findNavController().navigateSafe(navDirections)

                } else {
                    AlloyToast.make(
                        requireView(),
                        AlloyToast.Config(
                            null,
                            false,
                            null,
                            null,
                            getString(com.ixlebex.android.issues.R.string.issues_not_found)
                        )
                    ).show()
                }
            }
        }
    }

    /**
     * Looks up the counter inside this fragment's root view, then waits for a layout pass so its
     * height is measured before positioning it; the listener removes itself, so it runs once per
     * counter found.
     */
    private fun findNewSelectionCounter(layoutId: Int) {
        var counter: View? = null
        view?.let { bottomSheet ->
            counter = bottomSheet.findViewById(layoutId)
            counter?.let {
                it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        filtersBottomSheet?.let { filtersBottomSheet -> updateSelectionCounter(filtersBottomSheet) }
                    }
                })
            }
        }
        // If the view is gone or the id is not found, the field becomes null and later slides stop
        // moving any counter.
        selectionCounterLayout = counter
    }

    /**
     * Example: sheet height 800, sheet top 500, counter height 60 gives counter y = 800 - 500 - 60
     * = 240, recalculated on every slide step.
     */
    private fun updateSelectionCounter(filterSheet: View) {
        selectionCounterLayout?.let { counter ->
            counter.y = (filterSheet.height - filterSheet.top - counter.height).toFloat()
        }
    }

    /**
     * When child navigation does not consume back, the callback removes itself before forwarding
     * to the activity; without removal the activity dispatcher would call this callback again and
     * loop.
     */
    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        val handledInChildNavigation = onBackPressed()

        if (!handledInChildNavigation) {
            callback.remove()
            requireActivity().onBackPressed()
        }
    }

    private fun resetToolbarTitle() {
        requireActivity()
            .findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            ?.let { toolbar ->
                toolbar.title = navArgs.projectName
            }
    }

    /**
     * When navigation lands back on this master-detail destination while the args say it is hosted
     * in an issue activity, it is popped immediately, so leaving a detail exits instead of showing
     * this screen.
     */
    private val onDestinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, _ ->
        if (destination.id == com.ixlebex.android.issues.R.id.fragment_issues_master_detail &&
            navArgs.isIssueActivityContained
        ) {
            controller.popBackStack()
        }
    }

    private val onDestinationChangedForToolbarListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // Both the master-detail and issue-log destinations restore the project name from
                // the navigation args as the toolbar title.
                com.ixlebex.android.issues.R.id.fragment_issues_master_detail,
                com.ixlebex.android.issues.R.id.fragment_issue_log -> {
                    resetToolbarTitle()
                }

            }
        }

    override fun onDestroyView() {
        // View-scoped subscriptions are cleared before the view is torn down so no counter event
        // touches a destroyed view.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Balances the registration in onCreate and ends the comment subscription with the
        // fragment.
        findNavController().removeOnDestinationChangedListener(onDestinationChangedListener)
        eventDisposables.clear()
        super.onDestroy()
    }
}
