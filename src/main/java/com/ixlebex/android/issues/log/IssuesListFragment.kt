/*
 * Shows a project's issues list in a Compose view, with a toolbar menu for filtering,
 * multi-select, report export and a geo map. The fragment shares an IssuesViewModel, an
 * IssueFilterMobius and a FiltersNavigationViewModel with its activity. Filter changes move from
 * the Mobius render stream through processFilterState into the view model, which also refreshes
 * the toolbar icons. Navigation arguments can preset filters, or send the user straight to a
 * details screen. View-bound work is cleaned up in three ways: Rx subscriptions are cleared in
 * onDestroyView, coroutine collectors run only while RESUMED, and export events are observed
 * against the view lifecycle.
 */
package com.ixlebex.android.issues.log

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.toLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchFlowWrapper
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.FragmentIssuesLogV2Binding
import com.ixlebex.android.issues.export.IssueExportDialogEvents
import com.ixlebex.android.issues.export.IssueExportDialogFragment
import com.ixlebex.android.issues.log.compose.IssuesListCallbacks
import com.ixlebex.android.issues.log.compose.IssuesListComposable
import com.ixlebex.android.issues.type.IssueTypesResult
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Contributed to an activity-scoped Fragment multibinding under its own class key, so instances
 * are built through the injected constructor rather than a no-arg one.
 */
@FragmentKey(IssuesListFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class IssuesListFragment @Inject constructor(
    projectUidArg: ProjectUid,
    private val viewModelFactory: IssuesViewModel.FactoryFactory,
    internal val featureFlag: IssuesFeatureFlag,
    private val exportEvents: IssueExportDialogEvents,
    private val issueFiltersMobiusFactory: IssueFilterMobius.Factory,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
) : Fragment() {
    private val projectUid by lazy { projectUidArg.uidString }

    private val navArgs by navArgs<IssuesLogFragmentArgs>()

    private val navController by lazy { findNavController() }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentIssuesLogV2Binding? = null
    private val binding: FragmentIssuesLogV2Binding get() = _binding!!

    /**
     * Scoped to the activity, so the list, filters and multi-select state outlive this fragment;
     * this is why onCreate resets them on a fresh entry.
     */
    internal val viewModel: IssuesViewModel by activityViewModels {
        viewModelFactory.create(useNewFilters = true)
    }

    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(::requireActivity)

    private val issueFiltersMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFiltersMobiusFactory }
    )

    /**
     * The app bar's menu, captured in setUpToolbar; it stays null until then, so every menu update
     * uses safe calls.
     */
    private var menu: Menu? = null
    private var searchView: SearchView? = null

    private val viewDisposables = CompositeDisposable()

    private var selectedIssuePosition: Int? = null

    /**
     * Bound to the fragment's lifecycleScope, not the view's, so it lives across view recreation.
     */
    private val searchSharedFlow: SearchFlowWrapper =
        SearchFlowWrapper.getWrapper(lifecycleScope)

    /**
     * The flag is written as true on every save, so any later restore skips re-sending the log
     * view analytic.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ANALYTIC_ISSUE_LOG_VIEW_SENT, true)

        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opened with an issue uid of another reference type: forward straight to the details screen
        if (navArgs.issueUid != null && navArgs.referenceType != ReferenceType.ISSUE) {
            // Navigates only on first creation; after a restore the details screen is already on
            // the back stack. The return skips analytics and filter resetting for this forwarding
            // case.
            if (savedInstanceState == null) navController.navigate(R.id.navigate_issue_details, navArgs.toBundle())
            return
        }

        // Only send the log view analytic if it wasn't already sent before a state restore
        if (savedInstanceState == null ||
            savedInstanceState.getBoolean(ANALYTIC_ISSUE_LOG_VIEW_SENT).not()
        ) {
            viewModel.sendLogViewAnalytics()
        }

        // Null on first creation; after a restore it is -1 when the key was never written.
        selectedIssuePosition = savedInstanceState?.getInt(SELECTED_ISSUE_POSITION, -1)

        if (savedInstanceState == null) {
            // Since we use an activity scoped viewmodel,
            // We need to clear the filters each time the user enters a new master/detail view
            // so the user can view the non-filtered list in the detail
            clearFilters()
            // Leaves any multi-select mode left over in the shared view model from an earlier
            // visit.
            viewModel.cancelMultiSelectMode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIssuesLogV2Binding.inflate(inflater, container, false)

        // Lets onOptionsItemSelected receive activity menu items; the fragment's own app bar uses
        // menuClickListener instead.
        setHasOptionsMenu(true)

        // After an issue is created from the issue types screen, the list position is flagged for
        // reset and the new issue's details are opened. Compare onCreateIssueButtonClick, which
        // sets the flag to false before leaving.
        handleNavigationResult<IssueTypesResult>("issueTypesResult") {
            viewModel.shouldResetListPosition = true
            navController.navigate(
                IssuesLogFragmentDirections.actionIssueLogToIssueDetail(
                    projectUid = this@IssuesListFragment.projectUid,
                    issueUid = it.issueUid
                )
            )
        }

        // A back press first closes the end-side filter drawer. Otherwise the callback disables
        // itself and re-dispatches back to the activity, so the next handler runs instead of this
        // one looping.
        val onBackPressCallBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerFilter.isDrawerOpen(Gravity.END)) {
                    binding.drawerFilter.closeDrawer(Gravity.END)
                } else if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }

        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed, before
        // binding becomes null.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressCallBack
        )

        return binding.root
    }

    /**
     * Called from the composable whenever the visible issue count changes.
     */
    fun updateTitle(issueTotalCount: Int) {
        binding.appBarLayout.displayCount = issueTotalCount
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.issuesLogComposeView.setContent {
            IssuesListComposable(
                issuesViewModel = viewModel,
                callbacks = IssuesListCallbacks(
                    onIssueCountUpdated = ::updateTitle,
                    onCreateIssueButtonClick = ::onCreateIssueButtonClick,
                    onIssueClicked = { issueUid ->
                        viewModel.onIssueClicked(issueUid, featureFlag.isSplitMasterDetailsEnabled)
                    },
                    onClearSearchClick = { viewModel.clearSearchQuery() },
                    onClearFiltersClick = { clearFilters() },
                )
            )
        }

        // Runs on every view creation, dispatching any filter preset found in the navigation
        // arguments.
        isFilterSet()

        setUpToolbar()

        // Errors are logged rather than crashing. The disposable belongs to viewDisposables and
        // ends in onDestroyView.
        issueFiltersMobius.renderDataStream
            .subscribe(
                ::processFilterState,
                Timber::e
            )
            .addTo(viewDisposables)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start on resume and are cancelled on pause, so menu titles and
            // navigation only react while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.isIssueMultiSelectModeState.collect {
                        menu?.findItem(R.id.selectIssues)?.title = if (it) {
                            getString(R.string.cancel)
                        } else {
                            getString(R.string.issues_select_issues)
                        }
                    }
                }

                launch {
                    // Only detail navigation events are handled here. When split master/detail is
                    // enabled this fragment does not navigate at all.
                    viewModel.issuesLogEvents.collect { event ->
                        if (event is IssuesViewModel.IssuesLogEvent.NavigateToIssueDetails) {
                            if (!featureFlag.isSplitMasterDetailsEnabled) {
                                navigateIssueDetail(event.issueUid)
                            }
                        }
                    }
                }
            }
        }

        (
            exportEvents.events.toFlowable(BackpressureStrategy.LATEST)
        ).toLiveData().observe(viewLifecycleOwner) { exportEvent ->
                if (exportEvent is IssueExportDialogEvents.ExportEvent.OnSave) {
                    viewModel.createIssueReport(
                        exportEvent.title,
                        exportEvent.format,
                        exportEvent.template
                    )
                    menu?.findItem(R.id.selectIssues)?.title = requireContext().getString(R.string.issues_select_issues)

                    val user = viewModel.currentUserState.value
                    val message = requireContext().getString(R.string.issues_report_sent_to_email, user?.email)
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Hides the activity toolbar on every resume, so only this fragment's app bar is shown.
     */
    override fun onResume() {
        super.onResume()
        val toolbar =
            requireActivity().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        toolbar?.visibility = View.GONE
    }

    /**
     * Binding is dropped first, then the Rx subscriptions that could still touch the menu or view
     * are cleared.
     */
    override fun onDestroyView() {
        _binding = null

        viewDisposables.clear()

        super.onDestroyView()
    }

    /**
     * Users without create permission get an OK-only dialog. Otherwise any split master/detail
     * selection is cleared and its details closed before the issue types screen opens, tagged with
     * openBy "issuesLog".
     */
    internal fun onCreateIssueButtonClick(isAllowedToCreateIssues: Boolean) {
        if (isAllowedToCreateIssues) {
            viewModel.sendCreateClickAnalytics()

            viewModel.shouldResetListPosition = false

            if (featureFlag.isSplitMasterDetailsEnabled && isMasterDetailSplit) {
                viewModel.clearSelectedUids()
                viewModel.clearSelectedIssueAndCloseDetails()
            }

            navController.navigateSafe(
                IssuesLogFragmentDirections.actionIssueLogToIssueTypes(
                    projectUid,
                    navArgs.isIssueActivityContained,
                    openBy = "issuesLog"
                )
            )
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.issues_create_permission_needed)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    /**
     * Binds the sync icon presenter to the app bar's menu host for the view's lifetime, then
     * inflates the log menu and stores it in the fragment's menu field. The navigation icon
     * navigates up and falls back to the activity's back handling when there is nothing to pop.
     */
    private fun setUpToolbar() = binding.apply {
        inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner)
            .bindView(appBarLayout.menuHost)

        with(appBarLayout) {
            showCountText = true
            inflateMenu(R.menu.log)
            val customMenu = menu
            setUpOptionsMenu(customMenu)

            customMenu.findItem(R.id.search).isVisible = false
            this@IssuesListFragment.menu = customMenu
            setNavigationIconClickListener {
                if (!findNavController().navigateUp()) {
                    activity?.onBackPressed()
                }
            }

            setMenuItemClickListener(menuClickListener)
        }
    }

    /**
     * The filter item has a custom action view, which takes clicks itself. Its click listener
     * therefore forwards to menuClickListener, and its activated state shows whether filters are
     * applied. The select item's title follows the current multi-select state.
     */
    private fun setUpOptionsMenu(customMenu: Menu) {
        customMenu.findItem(R.id.filter).apply filterItem@{
            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_icon_selector)
            actionView?.apply {
                isActivated = issueFiltersMobius.isApplyingFilters()

                setOnClickListener {
                    menuClickListener.onMenuItemClick(this@filterItem)
                }
            }
        }

        customMenu.findItem(R.id.selectIssues)?.title =
            if (viewModel.isIssueMultiSelectModeState.value) {
                requireContext().getString(R.string.cancel)
            } else {
                requireContext().getString(R.string.issues_select_issues)
            }
    }

    internal fun navigateIssueDetail(issueUid: String) {
        // Navigates only if the current destination owns the log-to-detail action, so an event
        // arriving after the user has left the log does nothing. The first argument is passed as
        // false.
        val navAction = navController.currentDestination?.getAction(R.id.action_issue_log_to_issue_detail)
        if (navAction != null) {
            navController.navigate(
                IssuesLogFragmentDirections.actionIssueLogToIssueDetail(
                    false,
                    projectUid,
                    issueUid
                )
            )
        }
    }

    /**
     * Called on fresh creation and from the empty-state "clear filters" action. Clearing the
     * argument bundle stops a preset filter from being re-read from it.
     */
    internal fun clearFilters() {
        viewModel.clearSearchQuery()
        issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)

        // Clear any passed in args so the filters aren't applied again
        requireArguments().clear()
    }

    /**
     * Returns true for the four handled items and false otherwise, letting the toolbar treat the
     * click as unhandled.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.filter -> onFilterMenuItemClick()
            R.id.selectIssues -> onMultiSelectModeMenuItemClick()
            R.id.createReport -> onCreateReportMenuItemClick()
            R.id.geoMap -> { onGeoMapItemClick() }
            else -> false
        }
    }

    /**
     * Refreshes the geo entities before opening the map, which receives a fixed title and the
     * names of the applied filters.
     */
    private fun onGeoMapItemClick(): Boolean {
        viewModel.updateGeoEntities()
        val title: String = resources.getString(R.string.geo_map_all_entities_map_title)
        val filters = viewModel.getFiltersApplyNames(requireContext())
        navController.navigate(
            IssuesLogFragmentDirections.openGeoLocationMapForAllIssues(title, filters.toTypedArray())
        )
        return true
    }

    /**
     * Each rendered filter state is pushed into the shared view model, and the filter and geo map
     * icons are refreshed afterwards.
     */
    internal fun processFilterState(state: IssueFilterState) {
        viewModel.setFilters(state.filterSelected)
        updateFilterIcon()
        updateGeoMapIcon()
    }

    private fun updateFilterIcon() {
        menu?.findItem(R.id.filter)?.actionView?.isActivated =
            issueFiltersMobius.isApplyingFilters()
    }

    private fun updateGeoMapIcon() {
        // The geo map item is visible only while the view model reports issues with GPS
        // coordinates.
        menu?.findItem(R.id.geoMap)?.isVisible = viewModel.hasIssuesWithGpsCoordinates()
    }

    /**
     * Maps the applyFilter argument to Mobius actions. Every non-null value first clears all
     * filters. For example, "ASSIGNED" with overdue true dispatches four actions in order:
     * ClearAllFilters, ApplyCurrentUserAsAssigned, ApplyOverdue and the not-closed statuses
     * filter. "PROJECT" does the same without the assignee. "LOCATION" with no filterElements
     * returns after clearing, leaving the list unfiltered. Any other value only clears.
     */
    private fun isFilterSet() {
        when (navArgs.applyFilter) {
            null -> return
            "ASSIGNED" -> {
                issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)

                if (navArgs.overdue) {
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyCurrentUserAsAssigned)
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyOverdue)
                } else {
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyCurrentUserAsAssigned)
                }
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ApplyMultipleStatusesFilter(IssueStatus.notClosedStatuses)
                )
            }
            "PROJECT" -> {
                issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
                if (navArgs.overdue) {
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyOverdue)
                }
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ApplyMultipleStatusesFilter(IssueStatus.notClosedStatuses)
                )
            }
            "LOCATION" -> {
                issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
                val filterList = navArgs.filterElements ?: return
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ToggleSublocationOption(true)
                )
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ApplyLocationFilter(
                        filterList.map { element -> element.toFilterModel() }
                    )
                )
            }
            else -> issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
        }
    }

    /**
     * Only raises the shared "showing filters" flag; showing the filters is left to observers of
     * that view model.
     */
    private fun onFilterMenuItemClick(): Boolean {
        filtersNavigationViewModel.setIsShowingFilters(true)

        return true
    }

    private fun onMultiSelectModeMenuItemClick(): Boolean {
        if (viewModel.isMultiSelectMode) {
            viewModel.cancelMultiSelectMode()
        } else {
            viewModel.toggleIssueMultiSelectMode()
        }

        return true
    }

    /**
     * The dialog gets the shared exportEvents object, so its save comes back through the observer
     * set up in onViewCreated.
     */
    private fun onCreateReportMenuItemClick(): Boolean {
        IssueExportDialogFragment
            .newInstance(exportEvents, viewModel.selectedIssuesCount)
            .show(childFragmentManager, IssueExportDialogFragment.TAG)
        return true
    }

    /**
     * Mirrors menuClickListener for items delivered through the activity's options menu; unknown
     * items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> onFilterMenuItemClick()
            R.id.selectIssues -> onMultiSelectModeMenuItemClick()
            R.id.createReport -> onCreateReportMenuItemClick()
            R.id.geoMap -> onGeoMapItemClick()
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val SELECTED_ISSUE_POSITION = "SELECTED_ISSUE_POSITION"
        private const val ANALYTIC_ISSUE_LOG_VIEW_SENT = "ANALYTIC_ISSUE_LOG_VIEW_SENT"
    }
}
