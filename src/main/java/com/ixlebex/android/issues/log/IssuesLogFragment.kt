/*
 * Shows a project's issue list with its own app bar, search, a filter drawer, multi-select and
 * report export. On first creation it either forwards straight to issue details or sends a
 * one-time analytics event and resets search, filters and multi-select mode. Filter selections
 * live in an activity-scoped Mobius store. Each rendered filter state is pushed into the
 * activity-scoped IssuesViewModel, whose issue state is collected into the adapter for as long as
 * the view exists. Navigation arguments can preset filters. All view-bound subscriptions and the
 * binding are released in onDestroyView.
 */
package com.ixlebex.android.issues.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.toLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.recycler.AlloyItemDecoration
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setOnSafeClickListener
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchFlowWrapper
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.FragmentIssuesLogBinding
import com.ixlebex.android.issues.export.IssueExportDialogEvents
import com.ixlebex.android.issues.export.IssueExportDialogFragment
import com.ixlebex.android.issues.type.IssueTypesResult
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Fragment with UI for displaying an Issue log.
 */
@FragmentKey(IssuesLogFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
/**
 * There is no no-arg constructor, so instances must come from the injected Fragment multibinding
 * keyed by this class.
 */
class IssuesLogFragment @Inject constructor(
    projectUidArg: ProjectUid,
    private val viewModelFactory: IssuesViewModel.FactoryFactory,
    internal val featureFlag: IssuesFeatureFlag,
    private val exportEvents: IssueExportDialogEvents,
    private val issueFiltersMobiusFactory: IssueFilterMobius.Factory,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
) : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentIssuesLogBinding? = null
    internal val binding
        get() = _binding!!

    internal val projectUid by lazy {
        projectUidArg.uidString
    }

    internal val navArgs: IssuesLogFragmentArgs by navArgs()

    internal val navController by lazy { findNavController() }

    /**
     * Scoped to the activity, so this state is shared with anything else using the same owner and
     * factory; the factory is created with false.
     */
    internal val viewModel: IssuesViewModel by activityViewModels { viewModelFactory.create(false) }
    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )
    /**
     * Created against the fragment's lifecycleScope, not the view's.
     */
    internal val searchSharedFlow = SearchFlowWrapper.getWrapper(lifecycleScope)
    /**
     * Activity-scoped like the view model, so filter selections survive this fragment's view being
     * recreated.
     */
    private val issueFiltersMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFiltersMobiusFactory }
    )
    /**
     * Holds Rx subscriptions made in onViewCreated; they are cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Tracks which position in the recyclerview contains the issue that is currently being
     * displayed in the issue fragment view.
     *
     * null = no selected issue
     */
    private var selectedIssuePosition: Int? = null

    /**
     * The adapter is built on first access in setupRecyclerView, after onCreate has restored
     * selectedIssuePosition. Later changes to that field do not reach the adapter. Split
     * master-detail mode needs both a split layout and the feature flag.
     */
    internal val issuesLogAdapter by lazy {
        IssuesLogAdapter(
            IssueClickHandler(this),
            ToggleMultiSelectHandler(this),
            isMasterDetailSplit && featureFlag.isSplitMasterDetailsEnabled,
            selectedIssuePosition
        )
    }

    private var searchView: SearchView? = null

    /**
     * Assigned in setUpToolbar, so it is null before the first view exists; filter rendering and
     * export handling update items through it.
     */
    internal var menu: Menu? = null

    /**
     * The same dispatch as onOptionsItemSelected, but for the custom app bar; returning false for
     * unknown ids leaves them unhandled.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.filter -> {
                onFilterMenuItemClick()
                true
            }
            R.id.selectIssues -> {
                onMultiSelectModeMenuItemClick()
                true
            }
            R.id.createReport -> {
                onCreateReportMenuItemClick()
                true
            }
            R.id.geoMap -> {
                onGeoMapItemClick()
                true
            }
            else -> false
        }
    }

    /**
     * Updates the geo entities on the view model, then opens the all-issues map with a localized
     * title and the names of the applied filters as an array argument.
     */
    private fun onGeoMapItemClick() {
        viewModel.updateGeoEntities()
        navController.navigate(
            IssuesLogFragmentDirections.openGeoLocationMapForAllIssues(
                resources.getString(R.string.geo_map_all_entities_map_title),
                viewModel.getFiltersApplyNames(requireContext()).toTypedArray(),
            )
        )
    }

    /**
     * The analytics marker is always written, so a restored instance never resends the event. A
     * position is stored only when one exists, which lets a restore tell "no selection" apart from
     * position 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ANALYTIC_ISSUE_LOG_VIEW_SENT, true)
        issuesLogAdapter.currentIssuePosition?.let { issuePosition ->
            outState.putInt(SELECTED_ISSUE_POSITION, issuePosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An issue uid with a non-ISSUE reference type forwards to issue details with the same
        // arguments. The navigation happens only on fresh creation, so recreation does not push
        // details again. Returning early skips analytics and the filter reset in both cases.
        if (navArgs.issueUid != null && navArgs.referenceType != ReferenceType.ISSUE) {
            if (savedInstanceState == null) navController.navigate(R.id.navigate_issue_details, navArgs.toBundle())
            return
        }

        // True on fresh creation, and on a restore whose bundle lacks the marker.
        if (savedInstanceState?.getBoolean(ANALYTIC_ISSUE_LOG_VIEW_SENT) != true) {
            viewModel.sendLogViewAnalytics()
        }
        // Null on a fresh start, and on restore when no position was saved.
        selectedIssuePosition = savedInstanceState?.takeIf { it.containsKey(SELECTED_ISSUE_POSITION) }
            ?.getInt(SELECTED_ISSUE_POSITION)

        // Only on fresh creation: search, filters and multi-select are reset, while a restore
        // keeps them. No view exists yet, so clearFilters skips its input-field part here.
        if (savedInstanceState == null) {
            clearFilters()
            viewModel.cancelMultiSelectMode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIssuesLogBinding.inflate(inflater, container, false)

        // Makes onOptionsItemSelected receive selections from the host's options menu as well.
        setHasOptionsMenu(true)

        // When an IssueTypesResult arrives under "issueTypesResult", the view model is told to
        // reset its list position and details open for the returned issue uid.
        handleNavigationResult<IssueTypesResult>(
            "issueTypesResult",
        ) { issueTypesResult ->
            viewModel.shouldResetListPosition = true
            navController.navigate(
                IssuesLogFragmentDirections.actionIssueLogToIssueDetail(
                    projectUid = projectUid,
                    issueUid = issueTypesResult.issueUid
                )
            )
        }

        // Back first closes the end-side filter drawer if it is open. Otherwise the callback
        // disables itself and re-sends back to the activity, so the default handling runs without
        // re-entering it.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerFilter.isDrawerOpen(GravityCompat.END)) {
                    binding.drawerFilter.closeDrawer(GravityCompat.END)
                } else if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
        // Tied to viewLifecycleOwner, so each new view registers a fresh, enabled callback and the
        // old one goes away with its view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the recycler setup creates the adapter, the nav-arg preset dispatches
        // filters, and the toolbar assigns menu before filter states start being rendered.
        setupRecyclerView()
        setUpIssueCreationButton()
        isFilterSet()
        setUpToolbar()

        // Every filter state syncs the view model, refreshes the filter and map icons, drops the
        // highlighted row and closes issue details. Stream errors go to ErrorLogger.
        issueFiltersMobius.renderDataStream
            .subscribe(
                { state -> processFilterState(state) },
                ErrorLogger()
            ).addTo(viewDisposables)

        // observeIssuesLog runs only while resumed and restarts on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeIssuesLog(this@IssuesLogFragment)
            }
        }

        // LATEST backpressure keeps only the newest pending event. The LiveData observer stops
        // with the view.
        exportEvents.events.toFlowable(BackpressureStrategy.LATEST).toLiveData()
            .observe(viewLifecycleOwner) {
                when (it) {
                    is IssueExportDialogEvents.ExportEvent.OnSave -> {
                        // After a report is requested, the select item's title goes back to its
                        // non-cancel text, and a snackbar names the current user's email.
                        viewModel.createIssueReport(it.title, it.format, it.template)
                        menu?.findItem(R.id.selectIssues)?.title =
                            requireContext().getString(R.string.issues_select_issues)
                        val currentUser = viewModel.currentUserState.value
                        val message = requireContext().getString(
                            R.string.issues_report_sent_to_email,
                            currentUser?.email
                        )
                        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
    }

    /**
     * Visibility follows the argument. The content depends on the filters: clean filters show a
     * plain "no issues" state, while active filters show "no issues found" with a button that
     * clears them. The same view is returned to the caller.
     */
    internal fun setUpEmptyState(showEmptyResults: Boolean): AlloyEmptyState {
        with(binding.emptyIssuesFound) {
            visibility = if (showEmptyResults) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (viewModel.isFilterClean()) {
                imageSrc = R.drawable.illustration_folder_empty_grey
                titleText = requireContext().getString(R.string.issues_no_issues)
                descriptionText = requireContext().getString(R.string.issues_no_issues_description)
                // An empty label and a null listener reset the button left by an earlier filtered
                // state.
                buttonText = ""
                buttonClickListener = null
            } else {
                imageSrc = R.drawable.illustration_folder_picture_grey
                titleText = requireContext().getString(R.string.issues_no_issues_found)
                descriptionText = requireContext().getString(R.string.issues_check_issues_filter)
                buttonText = requireContext().getString(R.string.issues_empty_button_by_filter)
                buttonClickListener = {
                    clearFilters()
                }
            }
            return this
        }
    }

    override fun onResume() {
        super.onResume()

        // The activity's shared toolbar is hidden on every resume because this screen draws its
        // own app bar. A missing toolbar is tolerated.
        val toolbar = requireActivity().findViewById<AlloyToolbar?>(com.ixlebex.android.alloy.R.id.toolbar)

        toolbar?.visibility = View.GONE
    }

    override fun onDestroyView() {
        _binding = null
        // clear rather than dispose keeps the container usable for the next view's subscriptions.
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun setupRecyclerView() = with(binding) {
        recyclerView.addItemDecoration(
            AlloyItemDecoration(
                requireContext(),
                R.dimen.grid_x5,
                rightSpace = R.dimen.grid_x5
            )
        )
        recyclerView.adapter = issuesLogAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager

        // IssueStateCollector receives the fragment, binding and layout manager to apply issue
        // state. Collection runs in the view's scope, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.issuesState.collect(
                IssueStateCollector(
                    this@IssuesLogFragment,
                    this@with,
                    layoutManager
                )
            )
        }
        this
    }

    private fun setUpIssueCreationButton() = with(binding) {
        // The permission check runs inside a coroutine, and the FAB listener is attached once it
        // returns. Users who may create issues get the creation handler; others get a permission
        // dialog handler.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.canCreateIssues()) {
                fab.setOnSafeClickListener(event = CreateIssueClickHandler(this@IssuesLogFragment))
            } else {
                fab.setOnSafeClickListener(event = PermissionDialogClickHandler(this@IssuesLogFragment))
            }
        }
        fab
    }

    private fun setUpToolbar() = with(binding) {
        // The sync icon presenter is bound to the app bar's menu host for this view's lifecycle.
        inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner)
            .bindView(appBarLayout.menuHost)
        appBarLayout.showCountText = true
        appBarLayout.inflateMenu(R.menu.log)
        val alloyMenu = appBarLayout.menu
        setUpSearchViewAction()
        setUpOptionsMenu(alloyMenu)
        // Search is driven by the app bar's own input, so the inflated search item stays hidden.
        alloyMenu.findItem(R.id.search).isVisible = false
        menu = alloyMenu
        // Up navigation falls back to activity back handling when there is nothing to navigate up
        // to.
        appBarLayout.setNavigationIconClickListener {
            if (!findNavController().navigateUp()) {
                activity?.onBackPressed()
            }
        }
        appBarLayout.setMenuItemClickListener(menuClickListener)
        this
    }

    private fun setUpSearchViewAction() = with(binding) {
        appBarLayout.setSearchInputHint(R.string.issues_search_hint)

        // Query text goes into the shared search wrapper, and collectSearchTextChanges consumes it
        // while resumed.
        appBarLayout.queryTextListener = searchSharedFlow.queryTextListener
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectSearchTextChanges()
            }
        }
        appBarLayout
    }

    private fun setUpOptionsMenu(customMenu: Menu) {
        val filterIcon = customMenu.findItem(R.id.filter)
        // The selector drawable reflects the activated state, which mirrors whether any filter is
        // applied.
        filterIcon.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_icon_selector)
        filterIcon.actionView?.isActivated = issueFiltersMobius.isApplyingFilters()
        // A custom action view consumes taps itself, so the tap is routed through
        // menuClickListener by hand.
        filterIcon.actionView?.setOnClickListener {
            menuClickListener.onMenuItemClick(filterIcon)
        }

        // The title reads Cancel while multi-select mode is on.
        customMenu.findItem(R.id.selectIssues)?.title =
            if (viewModel.isIssueMultiSelectModeState.value) {
                requireContext().getString(R.string.cancel)
            } else {
                requireContext().getString(R.string.issues_select_issues)
            }
    }

    internal fun navigateIssueDetail(issueUid: String) {
        // navigate throws for an action the current destination doesn't have. A second tap after
        // leaving this destination therefore returns here instead of crashing.
        if (navController.currentDestination?.getAction(R.id.action_issue_log_to_issue_detail) == null) {
            return
        }

        navController.navigate(
            IssuesLogFragmentDirections.actionIssueLogToIssueDetail(
                projectUid = projectUid,
                issueUid = issueUid
            )
        )
    }

    /**
     * Clears the search query, every filter and this fragment's argument bundle. The app bar's
     * input, focus and keyboard are reset only if a view exists.
     */
    private fun clearFilters() {
        viewModel.clearSearchQuery()
        issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
        requireArguments().clear()
        _binding?.appBarLayout?.let {
            it.clearSearchInputText()
            it.clearFocus()
            it.hideKeyboard()
        }
    }

    internal fun processFilterState(state: IssueFilterState) {
        viewModel.setFilters(state.filterSelected)
        updateFilterIcon()
        updateGeoMapIcon()
        clearSelectedIssue()
        viewModel.closeIssueDetails()
    }

    /**
     * Only the previously highlighted row is redrawn, and nothing is redrawn when no row was
     * selected.
     */
    internal fun clearSelectedIssue() {
        val oldSelectedIssuePosition = issuesLogAdapter.currentIssuePosition
        issuesLogAdapter.currentIssuePosition = null
        oldSelectedIssuePosition?.let {
            issuesLogAdapter.notifyItemChanged(oldSelectedIssuePosition)
        }
    }

    private fun updateFilterIcon() {
        menu?.findItem(R.id.filter)?.actionView?.isActivated = issueFiltersMobius.isApplyingFilters()
    }

    internal fun updateGeoMapIcon() {
        // Shown only when at least one issue has GPS coordinates.
        menu?.findItem(R.id.geoMap)
            ?.isVisible = viewModel.hasIssuesWithGpsCoordinates()
    }

    /**
     * A null applyFilter leaves filters untouched. Any other value first clears all filters, and
     * an unknown value stays cleared. For example, "ASSIGNED" with overdue dispatches
     * ClearAllFilters, ApplyCurrentUserAsAssigned, ApplyOverdue, then the not-closed statuses.
     */
    private fun isFilterSet() {
        val applyFilter = navArgs.applyFilter ?: return
        issueFiltersMobius.dispatch(IssueFilterMobius.Action.ClearAllFilters)
        when (applyFilter) {
            "PROJECT" -> {
                if (navArgs.overdue) {
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyOverdue)
                }
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ApplyMultipleStatusesFilter(
                        IssueStatus.notClosedStatuses
                    )
                )
            }
            "ASSIGNED" -> {
                if (navArgs.overdue) {
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyCurrentUserAsAssigned)
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyOverdue)
                } else {
                    issueFiltersMobius.dispatch(IssueFilterMobius.Action.ApplyCurrentUserAsAssigned)
                }
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ApplyMultipleStatusesFilter(
                        IssueStatus.notClosedStatuses
                    )
                )
            }
            "LOCATION" -> {
                // LOCATION without filterElements stops here with the filters already cleared;
                // otherwise sublocations are included before the locations are applied.
                val selectedFilter = navArgs.filterElements ?: return
                issueFiltersMobius.dispatch(IssueFilterMobius.Action.ToggleSublocationOption(true))
                issueFiltersMobius.dispatch(
                    IssueFilterMobius.Action.ApplyLocationFilter(
                        locations = selectedFilter.map { it.toFilterModel() }
                    )
                )
            }
            else -> {
                /* Do Nothing */
            }
        }
    }

    private fun onFilterMenuItemClick() {
        // Only sets a flag on the shared navigation view model; nothing in this fragment opens the
        // drawer.
        filtersNavigationViewModel.setIsShowingFilters(true)
    }

    private fun onMultiSelectModeMenuItemClick() {
        if (!viewModel.isMultiSelectMode) {
            viewModel.toggleIssueMultiSelectMode()
        } else {
            viewModel.cancelMultiSelectMode()
        }
    }

    private fun onCreateReportMenuItemClick() {
        // The shared exportEvents instance carries OnSave back to the observer set up in
        // onViewCreated. The dialog receives the selected issue count.
        IssueExportDialogFragment.newInstance(
            events = exportEvents,
            issueCount = viewModel.selectedIssuesCount
        ).show(childFragmentManager, IssueExportDialogFragment.TAG)
    }

    /**
     * Mirrors menuClickListener for the options-menu path; unknown ids go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> {
                onFilterMenuItemClick()
                true
            }
            R.id.selectIssues -> {
                onMultiSelectModeMenuItemClick()
                true
            }
            R.id.createReport -> {
                onCreateReportMenuItemClick()
                true
            }
            R.id.geoMap -> {
                onGeoMapItemClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Marker to track if we have sent the [IssuesViewModel.sendLogViewAnalytics] analytic.
         * This value get saved to outState it should only be sent once when the fragment is first created.
         */
        private const val ANALYTIC_ISSUE_LOG_VIEW_SENT = "ANALYTIC_ISSUE_LOG_VIEW_SENT"
        /**
         * Key for the saved adapter position; its absence means no issue was selected.
         */
        private const val SELECTED_ISSUE_POSITION = "SELECTED_ISSUE_POSITION"
    }
}
