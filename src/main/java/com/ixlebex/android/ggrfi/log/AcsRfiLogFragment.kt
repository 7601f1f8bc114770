/*
 * Shows the RFI log as a scrolling list and redraws it each time the log state, the selected RFI
 * or the maintenance-screen signal changes. The list, filter and navigation view models are scoped
 * to the activity, so they are shared with other screens, while the search view model belongs to
 * this fragment. Views and menu items are bound in onCreateView and onViewCreated, which then
 * subscribes to a combined stream, and every subscription is collected in one CompositeDisposable
 * that onDestroyView clears. Search text, export dialog results and the create button are passed
 * back to the log view model as actions or report requests.
 */
package com.ixlebex.android.ggrfi.log

import com.ixlebex.android.ggrfi.views.AcsRfiLogExportFragment.Companion.attachArguments
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.toLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.alloy.widget.AlloyFAB
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar
import com.ixlebex.alloy.widget.SearchInflater
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.extensions.isMaintenanceModeOn
import com.ixlebex.android.components.acsRfis.extensions.setBannerVisibility
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.android.ggrfi.views.AcsRfiLogExportFragment
import com.ixlebex.android.ggrfi.views.RfiMultipleExportDialogEvents
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Takes its dependencies through the constructor, so it has to be created through a fragment
 * factory that can supply them rather than the default no-argument constructor.
 */
class AcsRfiLogFragment @Inject constructor(
    private val mobiusViewModelFactory: AcsRfiLogMobius.Factory,
    private val navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    private val filtersViewModelFactory: AcsRfiFilterViewModel.Factory,
    private val flagBearer: AcsRfiFlagBearer,
    private val ptzRepo: AcsRfiProjectTimeZoneRepository,
    private val getOxygenUid: () -> OxygenUid,
    private val exportEvents: RfiMultipleExportDialogEvents,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
) : Fragment() {

    private val viewModel: AcsRfiLogMobius by activityViewModels { mobiusViewModelFactory }

    private val filtersViewModel: AcsRfiFilterViewModel by activityViewModels { filtersViewModelFactory }

    internal val navigationViewModel: AcsRfiNavigationViewModel by activityViewModels { navigationViewModelFactory }

    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    private val searchViewModel: SearchViewModel by viewModels()
    private val disposables = CompositeDisposable()
    /**
     * Holds the most recent toolbar menu and hands it to anyone who subscribes later.
     */
    private val menuRelay: BehaviorRelay<Menu> = BehaviorRelay.create()

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyStateView: AlloyEmptyState
    private lateinit var progressBarView: ProgressBar
    private lateinit var createRfiFab: AlloyFAB
    private lateinit var maintenanceModeBanner: AlloyBanner
    private lateinit var maintenanceScreenView: ComposeView
    private lateinit var exportView: AcsRfiLogExportFragment
    private lateinit var appBar: AppBarWithLargeToolbar
    private lateinit var filtersMenuItem: MenuItem
    private lateinit var exportMenuItem: MenuItem

    /**
     * Created lazily because it needs the activity and context, which are not available while the
     * constructor runs; the first access happens in onCreateView.
     */
    private val adapter: AcsRfiLogAdapter by lazy {
        AcsRfiLogAdapter(
            requireActivity().layoutInflater,
            RfiEditNavigator(this),
            viewModel,
            requireContext(),
            ptzRepo,
            flagBearer,
            getOxygenUid().uidString,
        )
    }

    private var filtersMenuIconLayout: View? = null
    /**
     * Holds -1 until a selected RFI is found in the list, so the first match always differs from
     * it and triggers a scroll.
     */
    private var selectedPosition: Int = -1
    private var currentPosition: Int = 0
    private var numOfCurrentUidsForExport: Int = 0
    /**
     * Set only when the selected row moves to a new position and cleared by performScroll, so
     * repeated renders with the same selection do not scroll again.
     */
    private var shouldScroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the query the log view model kept, and marks search as active only when that
        // query has visible characters: "  " is restored as text but leaves searching off.
        viewModel.savedSearchQuery?.let {
            searchViewModel.setSearchQuery(it)
            searchViewModel.setIsSearching(it.isNotBlank())
        }

        viewModel.reportListView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.acs_rfi_list_fragment, container, false)
        recyclerView = view.findViewById(R.id.gg_rfi_list_recycler_view)
        recyclerView.adapter = adapter
        appBar = view.findViewById(R.id.appBarLayout)
        emptyStateView = view.findViewById(R.id.gg_rfi_list_empty_state_view)
        progressBarView = view.findViewById(R.id.gg_rfi_list_progressBar)
        createRfiFab = view.findViewById(R.id.create_rfi_fab)
        emptyStateView.buttonClickListener = emptyStateClickListener
        maintenanceModeBanner = view.findViewById(R.id.maintenance_banner)
        maintenanceScreenView = view.findViewById(R.id.maintenance_mode_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bearer =
            inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner)
        bearer.bindView(appBar.menuHost)

        appBar.setNavigationIconClickListener {
            // Falls back to the activity's back handling when the nav controller has no
            // destination to go up to.
            if (!findNavController().navigateUp()) {
                requireActivity().onBackPressed()
            }
        }

        appBar.inflateMenu(R.menu.acs_rfi_list_menu)
        val menu = appBar.menu

        // Handles only the filter item; returning false for every other item leaves it to the
        // default menu handling.
        val menuItemClickListener = Toolbar.OnMenuItemClickListener {
            if (it.itemId == R.id.ggRfiFilter) {
                filtersNavigationViewModel.setIsShowingFilters(true)
                true
            } else {
                false
            }
        }

        // LATEST keeps only the newest event if several arrive before the observer runs, and
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        exportEvents.events
                .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .observe(viewLifecycleOwner) { event ->
                if (event is RfiMultipleExportDialogEvents.ExportEvent.OnSave) {
                    // A report is requested only for a save event, using the title and format
                    // picked in the dialog.
                    viewModel.createMultipleRfiReport(true, event.title, event.format)
                }
                val formattedString =
                    getString(
                        R.string.rfi_report_sent_to_email,
                        viewModel.currentUserMail
                    )
                this@AcsRfiLogFragment.view?.let { v ->
                    AlloyToast.make(
                        v,
                        AlloyToast.Config(null, false, subtitle = formattedString)
                    ).show()
                }
            }

        exportMenuItem = menu.findItem(R.id.export)
        exportMenuItem.requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
            .setImageResource(R.drawable.ic_export)
        exportMenuItem.requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
            .setOnClickListener {
                // Builds the dialog through the child fragment manager's fragment factory, so the
                // dialog can also get its dependencies injected, and makes a new instance on every
                // click.
                exportView =
                    childFragmentManager.fragmentFactory.instantiate(
                        AcsRfiLogExportFragment::class.java.classLoader!!,
                        AcsRfiLogExportFragment::class.java.name
                    ) as AcsRfiLogExportFragment
                // Passes the number of RFIs the list currently shows, so the dialog works with the
                // count from the latest render.
                exportView = (exportView).attachArguments(
                    numOfCurrentUidsForExport
                )
                exportView.show(childFragmentManager, null)
            }

        filtersMenuItem = menu.findItem(R.id.ggRfiFilter)
        filtersMenuIconLayout = filtersMenuItem.actionView
        // Clicks on a custom action view do not reach the toolbar's item listener, so they are
        // sent to it by hand.
        filtersMenuIconLayout!!.setOnClickListener {
            menuItemClickListener.onMenuItemClick(filtersMenuItem)
        }

        // Starts with the filter icon inactive until the first render reports whether filters are
        // on.
        setMenuFilterIcon(false)
        menuRelay.accept(menu)
        appBar.setMenuItemClickListener(menuItemClickListener)

        setupSearch()

        // Emits only after all three sources have produced a value and then again whenever any of
        // them changes, so a new selection alone redraws the list.
        Observables.combineLatest(
            viewModel.renderDataStream,
            navigationViewModel.logItemSelection,
            navigationViewModel.displayMaintenanceScreenAgainRelay
        )
            .subscribe(
                { (viewData: AcsRfiLogMobius.RenderData, selectedItem, isReturnedFromOtherScreen) ->
                    val rfiMaintenanceMode = navigationViewModel.maintenanceMode
                    // While loading, nothing is updated, so the previous content stays on screen.
                    if (!viewData.isLoading) {
                        progressBarView.isVisible = false

                        appBar.displayCount = viewData.logItems.size

                        // Forbidden offline mode wins over everything else; the second branch
                        // shows the maintenance screen only when the returning signal is set,
                        // maintenance is on and the layout is not a master-detail split.
                        if (rfiMaintenanceMode == RfiMaintenanceMode.FORBID_OFFLINE) {
                            setOfflineForbiddenMaintenanceState()
                        } else if (isReturnedFromOtherScreen &&
                            rfiMaintenanceMode.isMaintenanceModeOn() &&
                            !isMasterDetailSplit
                        ) {
                            hideViewsForMaintenanceMode()
                            setMaintenanceScreen(rfiMaintenanceMode)
                        } else {
                            if (maintenanceScreenView.isVisible) {
                                // Setting alpha to zero as well as hiding the view makes sure the
                                // Compose screen does not show up faintly if it is made visible
                                // again.
                                maintenanceScreenView.apply {
                                    alpha = 0f
                                    isVisible = false
                                }
                            }

                            filtersMenuItem.isVisible = true
                            exportMenuItem.isVisible = true
                            appBar.showSearchInput = true
                            maintenanceModeBanner.setBannerVisibility(
                                rfiMaintenanceMode.isMaintenanceModeOn() &&
                                    !isMasterDetailSplit
                            )
                            // Tells the navigation view model whether any RFIs exist before
                            // filtering and whether filters are applied, so other screens sharing
                            // it see the same state.
                            navigationViewModel.setHasRfis(viewData.unfilteredListNotEmpty)
                            navigationViewModel.setFiltersOn(viewData.isFiltered)
                            setMenuFilterIcon(viewData.isFiltered)
                            setupCreateButton(viewData.createRfiEnabled)
                            if (viewData.logItems.isEmpty()) {
                                // An active search counts as filtered here, so an empty search
                                // result gets the clear-filters button as well.
                                setEmptyState(viewData.isFiltered || viewData.isSearchEnabled)
                            } else {
                                showRfis(viewData)

                                currentPosition = 0
                                // The counter goes up before each comparison, so the first row
                                // counts as 1; if the third item matches the selected id,
                                // selectedPosition becomes 3 and a scroll is scheduled only when
                                // the previous value was not 3.
                                viewData.logItems.forEach {
                                    currentPosition++
                                    val isRfiSelected = it.acsRfiUid == selectedItem.rfiId
                                    if (isRfiSelected) {
                                        shouldScroll = selectedPosition != currentPosition
                                        selectedPosition = currentPosition
                                    }
                                    // Every item's selection flag is rewritten, so the row that
                                    // was selected before is cleared in the same pass.
                                    it.isSelected = isRfiSelected
                                }
                                scrollToSelectedItem()
                            }
                        }
                    }
                },
                Timber.Forest::e
            ).addTo(disposables)
    }

    private fun hideViewsForMaintenanceMode() {
        setupCreateButton(false)
        appBar.showSearchInput = false
        recyclerView.isVisible = false
        emptyStateView.isVisible = false
        filtersMenuItem.isVisible = false
        exportMenuItem.isVisible = false
        // The last assignment replaces the earlier one, so the list stays visible outside the
        // split layout and is hidden only inside it.
        recyclerView.isVisible = !isMasterDetailSplit
    }

    private fun setupCreateButton(isCreateAllowed: Boolean) {
        // When creating is not allowed the button is just hidden; the click listener set earlier
        // stays attached.
        createRfiFab.isVisible = isCreateAllowed
        if (isCreateAllowed) {
            createRfiFab.setOnClickListener {
                navigationViewModel.navigateToShortCreateRfiForm()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the view's subscriptions but keeps the container usable, so
        // onViewCreated can add new ones when the view is recreated.
        disposables.clear()
    }

    private fun setupSearch() {
        appBar.setSearchInputHint(R.string.rfi_search_hint_title_id)

        // Puts the restored query back into the field so the text on screen matches the query the
        // log is filtered by.
        appBar.searchInputText = viewModel.savedSearchQuery ?: ""
        appBar.queryTextListener =
            object : SearchInflater.QueryTextListener {
                // Queries are applied while typing, so submitting needs no extra handling.
                override fun onQueryTextSubmit(query: String) {}

                override fun onQueryTextChange(query: String) {
                    searchViewModel.setSearchQuery(query)
                }
            }
        appBar.getSearchEditText()?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Only focus gain is reported; losing focus does nothing.
                    viewModel.action(AcsRfiLogMobius.Action.ReportSearch)
                }
            }

        // Trimming before distinctUntilChanged means "ab" and "ab " count as the same query, and
        // skip(1) drops the first distinct value so only later edits reach the view model.
        searchViewModel.searchQuery
            .map { it.trim() }
            .distinctUntilChanged()
            .skip(1)
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.searchChanged(it.toString())
            }.addTo(disposables)
    }

    private fun showRfis(viewData: AcsRfiLogMobius.RenderData) {
        recyclerView.isVisible = true
        emptyStateView.isVisible = false
        adapter.setData(viewData.logItems)
        // The export dialog offers the RFIs the log currently shows.
        numOfCurrentUidsForExport = viewData.logItems.size
    }

    private fun setMaintenanceScreen(rfiMaintenanceMode: RfiMaintenanceMode) {
        // The split layout never shows the full-screen maintenance view.
        if (isMasterDetailSplit) {
            return
        }
        // Disposes the composition when the view tree's lifecycle is destroyed, so the content
        // does not outlive the fragment's view.
        maintenanceScreenView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        maintenanceScreenView.setContent {
            // Dismissing the offline-allowed screen stops it from being shown again.
            MaintenanceScreenTheme(rfiMaintenanceMode, this@AcsRfiLogFragment)
        }
        maintenanceScreenView.isVisible = true
    }

    private fun setEmptyState(hasFilters: Boolean) {
        // In the split layout the title and illustration are left out and only the description and
        // button text are shown.
        val isNotSplitScreen = !isMasterDetailSplit
        recyclerView.isVisible = false
        emptyStateView.isVisible = true
        // With filters or a search active the empty state offers a button that resets them;
        // otherwise the button gets the empty text resource and no listener.
        if (hasFilters) {
            emptyStateView.titleText = if (isNotSplitScreen) this.getString(R.string.rfi_filters_empty_state_title) else null
            emptyStateView.descriptionText = this.getString(R.string.rfi_filters_empty_state_description)
            emptyStateView.buttonText = this.getString(R.string.rfi_filters_empty_state_button)
            emptyStateView.buttonClickListener = emptyStateClickListener
        } else {
            emptyStateView.titleText = if (isNotSplitScreen) this.getString(R.string.rfi_list_empty_state_title) else null
            emptyStateView.descriptionText = this.getString(R.string.rfi_list_empty_state_body)
            emptyStateView.buttonText = getString(R.string.empty)
            emptyStateView.buttonClickListener = null
        }
        emptyStateView.imageSrc = if (isNotSplitScreen) R.drawable.illustration_pages_q_and_a_grey else null
    }

    private fun setOfflineForbiddenMaintenanceState() {
        hideViewsForMaintenanceMode()
        // In the split layout the list pane shows a text-only empty state in place of the
        // maintenance screen, because setMaintenanceScreen returns early there.
        if (isMasterDetailSplit) {
            recyclerView.isVisible = false
            emptyStateView.apply {
                isVisible = true
                titleText = null
                descriptionText = this@AcsRfiLogFragment.getString(R.string.rfi_list_empty_state_title)
                buttonText = this@AcsRfiLogFragment.getString(R.string.empty)
                buttonClickListener = null
                imageSrc = null
            }
        }
        setMaintenanceScreen(RfiMaintenanceMode.FORBID_OFFLINE)
    }

    /**
     * A getter with no backing field, so each read builds a new lambda that looks up appBar when
     * it runs; this lets onCreateView assign it even though it is declared further down.
     */
    private val emptyStateClickListener: () -> Unit
        get() = {
            filtersViewModel.clearAllFilters()
            searchViewModel.setIsSearching(false)
            appBar.getSearchEditText()?.setText("")
            appBar.getSearchEditText()?.clearFocus()
        }

    private fun setMenuFilterIcon(areFiltersOn: Boolean) {
        // Uses the activated state of the action view to show whether filters are on.
        filtersMenuIconLayout?.isActivated = areFiltersOn
    }

    private fun scrollToSelectedItem() {
        if (shouldScroll) {
            // When the fragment is not visible yet, the scroll is posted to the list's message
            // queue so it runs after the current pass, by which time layout has usually happened.
            if (isVisible) {
                performScroll()
            } else {
                recyclerView.post {
                    performScroll()
                }
            }
        }
    }

    private fun performScroll() {
        // Scrolls only if the selected row is not already fully on screen, keeping the offset from
        // the rfi_list_scroll_offset dimension.
        recyclerView.scrollToPositionIfNotCompletelyVisible(
            selectedPosition,
            resources.getDimensionPixelOffset(R.dimen.rfi_list_scroll_offset)
        )
        shouldScroll = false
    }
}
