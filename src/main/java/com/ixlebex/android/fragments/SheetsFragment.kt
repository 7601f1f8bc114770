/*
 * Shows a project's sheets as a sectioned list or grid, driven by a stored sheet filter and a
 * stored sort order. The search view, filter drawer, menu and navigation arguments all write to
 * SheetFilterRepo or SheetOrderRepo, and the reactive pipeline built in onViewCreated reacts to
 * those writes. That pipeline re-queries SheetListItemRepository, groups the results into sections
 * and hands each snapshot to setData, which fills the adapter. onViewCreated must run before
 * onStart, because it assigns the lateinit streams that onStart subscribes to; view-scoped
 * subscriptions are cleared in onDestroyView and start-scoped ones in onStop. Tapping a sheet
 * builds an intent, records search analytics, and then either navigates or starts an activity.
 */
package com.ixlebex.android.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.adapters.SheetAdapter
import com.ixlebex.android.analytics.PerfAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.SheetFilterAnalytics
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.core.util.SheetDisplayUtils
import com.ixlebex.android.databinding.FragmentSheetsBinding
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.dao.UserEventDao
import com.ixlebex.android.dmodel.prefs.SheetOrderRepo
import com.ixlebex.android.dmodel.transform.SheetSectionsReducerFactory
import com.ixlebex.android.sheets.toApp
import com.ixlebex.android.project.list.ProjectUpdateDialogFragment
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository
import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.SheetOrder
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.ProjectsDownloader
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.feature.sheets.models.VersionSetModel
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
@FragmentKey(SheetsFragment::class)
class SheetsFragment @Inject constructor(
    internal val projectUid: ProjectUid,
    internal val preferences: Preferences,
    private val projectMode: ProjectMode,
    private val analytics: ProjectAnalyticsFacade,
    private val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater,
    private val userFlags: UserFlags,
    private val localFlags: LocalFlags,
    private val sheetIntentBuilderFactory: SheetIntentBuilderFactory,
    private val versionSetRepository: VersionSetRepository,
    private val recentlySheetSearchRepository: RecentlySheetSearchRepository,
    private val recentlySheetTagRepository: RecentlySheetTagRepository,
    private val sheetListItemRepository: SheetListItemRepository,
    private val downloadTaskSyncStateStorage: SyncStateStorage,
    private val userEventDao: UserEventDao
) : SheetAdapter.OnSectionItemClick, Fragment() {

    /**
     * Builds the reducer that groups the flat sheet list into sections for a given filter and
     * sheet order; the data pipeline asks it for a reducer on each emitted result list.
     */
    val sheetSectionsReducerFactory = SheetSectionsReducerFactory()

    /**
     * One rendered snapshot: the sections in map iteration order, the active name/description
     * query (an empty string when there is none) and whether any filter is set. Data-class
     * equality lets distinctUntilChanged drop snapshots that are identical to the previous one.
     */
    internal data class SheetDataContainer(
        val data: Map<SectionHeader, List<SearchFilterSheetRecord>>,
        val queryString: String,
        val isFiltering: Boolean
    )

    /**
     * Lazy because requireContext() throws before the fragment is attached; the first use comes
     * from onViewCreated or onCreateOptionsMenu, when a context exists.
     */
    private val sheetOrderRepo: SheetOrderRepo by lazy {
        SheetOrderRepo.getRepo(requireContext())
    }

    /**
     * Lazy for the same reason as sheetOrderRepo. The fragment passes itself as the section click
     * listener, so taps arrive in onItemClick.
     */
    private val sheetAdapter: SheetAdapter by lazy {
        SheetAdapter(requireContext(), this, projectMode)
    }

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * A BehaviorRelay keeps the last menu, so the badge subscription in onStart works whether the
     * options menu is created before or after onStart.
     */
    private val menuRelay: BehaviorRelay<Menu> = BehaviorRelay.create()
    /**
     * Assigned in onViewCreated and read in onStart and in the notifications menu branch;
     * replay(1) lets that click handler take the current count straight away.
     */
    private lateinit var unseenNotificationCount: Flowable<Int>

    private val filterAnalytics: SheetFilterAnalytics by lazy {
        analytics.sheetFilters
    }

    private val perfAnalytics: PerfAnalytics by lazy {
        analytics.perf
    }

    internal val searchAnalytics: SheetSearchAnalytics by lazy {
        SheetSearchAnalytics(analytics, preferences)
    }

    /**
     * Build projects track a different download task for sheet text. The running state of the
     * chosen task decides whether the search view is enabled.
     */
    private val sheetTextDownloadTask by lazy {
        if (projectMode == ProjectMode.BUILD) {
            DownloadTask.GG_SHEET_TEXT
        } else {
            DownloadTask.SHEET_TEXT
        }
    }

    /**
     * Assigned in onViewCreated and subscribed in onStart; the fragment lifecycle runs
     * onViewCreated first, so the lateinit is set by the time onStart reads it.
     */
    private lateinit var data: Observable<SheetDataContainer>
    /**
     * Starts empty so the combineLatest with the sync state can emit before any menu exists;
     * setupSearchViewAction pushes the real view later.
     */
    private val searchViewRelay = BehaviorRelay.createDefault<Optional<SearchView>>(Optional.empty())

    //region ViewModels
    private val projectViewModel: ProjectViewModel by viewModel {
        // The factory is keyed by the project uid string, and scope is set to the hosting activity
        // before the view model is created.
        val projectViewModelFactory = ProjectViewModel.Factory(
            requireContext().getIxleBexApp(),
            projectUid.uidString
        )
        scope = requireActivity()
        projectViewModelFactory.create(ProjectViewModel::class.java)
    }
    //endregion

    //region Private Properties
    private var navArgs: SheetsFragmentArgs? = null
    private val sheetFilterRepo: SheetFilterRepo by lazy {
        SheetFilterRepo(requireContext())
    }
    /**
     * replay(1).refCount shares one preference subscription between the ordering input and the
     * withLatestFrom in the pipeline, and any late subscriber receives the last order at once.
     */
    private val sheetOrder: Observable<SheetOrder> by lazy {
        sheetOrderRepo.observeSheetOrder().replay(1).refCount()
    }
    /**
     * Reads the repository on every access instead of caching, so callers see the latest saved
     * filter; the type is nullable, so callers use safe calls.
     */
    private val sheetFilter: SheetFilter?
        get() = sheetFilterRepo.read(projectUid.uidString)
    //endregion

    //region Binding
    private lateinit var binding: FragmentSheetsBinding
    //endregion

    //region Navigation
    private var sheetFilterFragment: SheetFilterFragment? = null
    //endregion

    //region SearchView
    private var searchView: SearchView? = null
    //endregion

    //region Rx
    private val stopDisposables = CompositeDisposable()
    /**
     * Cleared in onDestroyView. clear() disposes the contents but leaves the container usable when
     * the same fragment instance creates a new view.
     */
    private val viewDisposables = CompositeDisposable()
    //endregion

    //region Perf
    private var sheetsLoadStart: Long? = null
    //endregion

    //region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh creation. After recreation navArgs stays null, so the
        // argument-driven filters, the tag filter in onViewCreated and the perf timer are not
        // applied again.
        if (savedInstanceState == null) {
            arguments?.let {
                navArgs = SheetsFragmentArgs.fromBundle(it)
            }
            // The timer starts before the first query, so reportSheetsLoadPerf measures up to the
            // first result list.
            startSheetsLoadPerf()
            // The version filter is written before the search filter; both reach the list only
            // through the repository's filter stream.
            maybeSetSheetFilterWithIntent()
            maybeSetSheetSearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
        binding = FragmentSheetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The spinner is hidden right away, and setData hides it again on every snapshot.
            loading.visibility = View.GONE
            // Starts with one span; setSheetDisplayMode just below replaces the span count and the
            // lookup for the stored mode.
            gridLayoutManager = GridLayoutManager(requireActivity(), 1)
            sheetsRecyclerView.layoutManager = gridLayoutManager
            sheetsRecyclerView.adapter = sheetAdapter
        }

        // The stored preference picks grid or list. This initial call also logs a layout-switch
        // analytics event, because setSheetDisplayMode always logs.
        val isGridMode = SheetDisplayUtils.getSheetDisplayMode(preferences.preferredSheetDisplay)
        setSheetDisplayMode(isGridMode)
        // Watch for scroll to determine when to render (or remove) SearchData
        val isContentSectionVisible: Observable<Boolean> = binding.sheetsRecyclerView
            .scrollEvents()
            .toFlowable(BackpressureStrategy.LATEST)
            .map {
                // Recomputed on each scroll event. The value is true only when the "content"
                // header exists (index >= 0) and lies between the first and last visible
                // positions. LATEST backpressure drops intermediate scroll events, and
                // distinctUntilChanged passes on only the flips.
                val visiblePositions = sheetAdapter.isHeaderInRange(
                    "content",
                    gridLayoutManager.findFirstVisibleItemPosition(),
                    gridLayoutManager.findLastVisibleItemPosition()
                )
                visiblePositions && sheetAdapter.getHeaderIndex("content") >= 0
            }
            .distinctUntilChanged()
            .toObservable()

        // Disables the search view while this project's sheet text download is running and enables
        // it again afterwards. Optional.map is used only for its side effect, so nothing happens
        // until a search view has been pushed into the relay.
        Observables.combineLatest(
            downloadTaskSyncStateStorage.streamForTaskInProject(projectUid, sheetTextDownloadTask)
                .map { it == DownloadTaskRunState.Running },
            searchViewRelay
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (isSheetTextSyncing, searchViewOptional) ->
                searchViewOptional.map { searchView ->
                    searchView.isEnabled = !isSheetTextSyncing
                }
            }
            .addTo(viewDisposables)

        // Both inputs come from preferences. distinctUntilChanged stops a re-query when the same
        // filter or order is written again.
        val sheetFilters: Observable<SheetFilter> = sheetFilterRepo.sheetFilter(projectUid.uidString)
            .distinctUntilChanged()
        val sheetOrdering: Observable<SheetOrder> = sheetOrder.distinctUntilChanged()
        // Every new filter/order pair restarts the query: switchMap disposes the previous
        // repository stream, so results for an outdated search never reach the screen. Work runs
        // on the io scheduler and results move to the main thread. replay(1).refCount shares one
        // query between setData and the result count.
        data = Observables.combineLatest(sheetFilters, sheetOrdering)
            .observeOn(Schedulers.io())
            .switchMap { (sheetFilters, sheetOrdering) ->
                sheetFilters.tagFilters.map {
                    // map is used only for its side effect: each tag in the filter is marked as
                    // recently used every time the filter or the order changes.
                    recentlySheetTagRepository.markTagUsed(it)
                }
                // Each list the repository emits is converted to app models, timed, grouped into
                // sections and wrapped with the query text. The grouping uses the reducer built
                // for this filter and the latest order at the moment the list arrives.
                sheetListItemRepository
                    .getSearchFilterSheetModels(sheetFilters, sheetOrdering)
                    .map { models -> models.toApp() }
                    .doOnNext {
                        // Only the first list after a fresh onCreate is timed, because
                        // reportSheetsLoadPerf clears the start time.
                        reportSheetsLoadPerf(it)
                    }
                    .withLatestFrom(
                        sheetOrder.map { latestOrder ->
                            sheetSectionsReducerFactory.getSectionReducer(sheetFilters, latestOrder)
                        }
                    )
                    .map { (sheetList, sheetSectionsReducer) ->
                        sheetSectionsReducer.reduce(sheetList)
                    }
                    .map {
                        // queryString falls back to an empty string when there is no
                        // name/description filter, and setData and the no-results check both test
                        // it for emptiness.
                        SheetDataContainer(
                            data = it,
                            queryString = sheetFilters.nameDescFilter ?: "",
                            isFiltering = sheetFilters.isFilterSet()
                        )
                    }
                    .doOnNext { container ->
                        // SheetSearchAnalytics has no searchResultsLoaded here; of its events, the
                        // one about loaded results is "no results found" for a search that matched
                        // nothing.
                        if (container.queryString.isNotEmpty() && container.data.values.all { it.isEmpty() }) {
                            searchAnalytics.noResultsFound(projectUid.uidString, container.queryString)
                        }
                    }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .refCount()

        // Counts only the sheets under the header labelled "content"; all other sections are
        // ignored. Example: sections {A: 4 sheets, content: 3 sheets} give 3. distinctUntilChanged
        // keeps the banner from being updated with the same count.
        val sheetSearchResultCount = data
            .map {
                it.data.entries
                    .filter { entry -> entry.key?.label == "content" }
                    .sumOf { (_, sheets) -> sheets.size }
            }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // This subscription lives in viewDisposables, so it keeps the shared data stream connected
        // between onStop and onStart. The subscription made in onStart therefore gets the last
        // snapshot at once from replay(1), and the query is not restarted.
        sheetSearchResultCount
            .subscribe {
                binding.sheetSearchResultsBanner.setCount(it)
            }
            .addTo(viewDisposables)

        Observables.combineLatest(isContentSectionVisible, sheetSearchResultCount)
            .subscribe { (isVisible, count) ->
                val bannerUp = !isVisible && count > 0
                binding.sheetSearchResultsBanner.isGone = !bannerUp
            }
            .addTo(viewDisposables)

        binding.sheetSearchResultsBanner.setOnClickListener {
            // Example: header at 20 with positions 0 to 7 visible gives a target of 20 + 7 - 2 =
            // 25. A downward smooth scroll stops once the target reaches the bottom edge, so the
            // header lands near the top instead of just peeking in at the bottom. Nothing happens
            // when there is no content section.
            val scrollIndex = sheetAdapter.getHeaderIndex("content")
            if (scrollIndex >= 0) {
                binding.sheetsRecyclerView.smoothScrollToPosition(
                    scrollIndex + (gridLayoutManager.findLastVisibleItemPosition() - gridLayoutManager.findFirstVisibleItemPosition()) - 2
                )
            }
        }

        // The number of unseen events for the project, delivered on the main thread and shared. It
        // drives the bell badge and the notification click analytics.
        unseenNotificationCount = userEventDao.fetchUnseenEvents(projectUid.uidString)
            .map { it.size }
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .refCount()

        // The badge close button and the drawer clear button differ only in the analytics source
        // they report and in the order of the two calls; both keep the search text.
        binding.filterPopup.filterButtonClose.setOnClickListener {
            filterAnalytics.clear(
                projectUid.uidString,
                SheetFilterAnalytics.ClearFilterSource.badge
            )
            clearNonSearchFilters()
        }

        binding.filterDrawer.clearFilters.setOnClickListener {
            clearNonSearchFilters()
            analytics.sheetFilters.clear(
                projectUid.uidString,
                SheetFilterAnalytics.ClearFilterSource.drawer
            )
        }

        // Takes a single project value and shows the update dialog as a child fragment. The
        // subscription is held in stopDisposables, so a pending lookup is dropped when the
        // fragment stops.
        binding.notCurrent.notCurrent.setOnClickListener {
            projectViewModel.projectModel
                .firstOrError()
                .subscribe { project ->
                    // Opened inside a project, so it is the project-activity variant.
                    ProjectUpdateDialogFragment.newProjectActivityInstance(resources, project, preferences)
                        .show(childFragmentManager, ProjectUpdateDialogFragment.TAG)
                }
                .addTo(stopDisposables)
        }

        // Added only for a fresh view. After recreation the child fragment manager restores the
        // fragment by its tag, and sheetFilterFragment stays null.
        if (savedInstanceState == null) {
            val fragment = SheetFilterFragment.newInstance(projectUid.uidString)
            childFragmentManager.beginTransaction()
                .replace(R.id.filter_fragment_container, fragment, SheetFilterFragment.TAG)
                .commit()
            sheetFilterFragment = fragment
        }

        // Logs open and exit analytics for the filter drawer, and hides the keyboard whenever any
        // drawer closes so it does not stay on screen.
        binding.drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    when (drawerView.id) {
                        R.id.filterDrawer -> analytics.sheetFilters.openDrawer(projectUid.uidString)
                        else -> Timber.w("Unknown drawer opened with id: ${drawerView.id}")
                    }
                }

                override fun onDrawerClosed(drawerView: View) {
                    when (drawerView.id) {
                        R.id.filterDrawer -> analytics.sheetFilters.exitDrawer(projectUid.uidString)
                        else -> Timber.w("Unknown drawer opened with id: ${drawerView.id}")
                    }
                    binding.drawerLayout.hideKeyboard()
                }
            }
        )

        // Runs here rather than in onCreate because it may open the drawer, which needs the
        // binding to exist.
        maybeSetSheetTagsFilter()

        // Shows the not-current banner when the project needs an update; a failed lookup is only
        // logged.
        projectViewModel.projectModel.subscribe(
            { project ->
                binding.notCurrent.notCurrent.isVisible = project.needsUpdate(preferences)
            },
            {
                Timber.i(it, "Project with uid $projectUid is not found in db")
            }
        ).addTo(viewDisposables)

        // Keeps the adapter's lastSheetUid in step with the stored preference;
        // distinctUntilChanged skips rewrites of the same uid.
        preferences.observeLastSheetUid()
            .distinctUntilChanged()
            .subscribe {
                sheetAdapter.lastSheetUid = it
            }
            .addTo(viewDisposables)
    }

    /**
     * Called on the main thread for each distinct snapshot. It stages every section, counts the
     * sheets as it goes, then commits all sections in one step. Example: sections of 2 and 5
     * sheets give sheetCount 7, which leaves the list visible and puts 7 in the popup text.
     */
    internal fun setData(sheetData: SheetDataContainer) {
        val sheetSectionLists = sheetData.data

        binding.loading.visibility = View.GONE
        var sheetCount = 0
        for ((key, value) in sheetSectionLists) {
            sheetAdapter.addSectionToStaging(key, value)
            sheetCount += value.size
        }

        sheetAdapter.confirmStagedSections()
        // When there are zero sheets the list is hidden.
        binding.sheetsRecyclerView.isGone = sheetCount <= 0
        binding.filterPopup.filterPopupText.text = Utils.fromHtml(
            getString(R.string.filter_popup_text, sheetCount)
        )
        // The filter popup appears only while a filter is set.
        binding.filterPopup.root.isGone = !sheetData.isFiltering
        // The empty state appears only when the adapter has no items and there is neither a filter
        // nor a query. An empty filtered or searched result hides the list without showing the
        // empty state.
        binding.emptyStateView.isGone = !(sheetAdapter.itemCount == 0 && !sheetData.isFiltering && sheetData.queryString.isEmpty())

        // The platform name in the description is chosen by project mode, and the when covers both
        // modes.
        binding.emptyStateView
            .descriptionText =
                resources.getString(
                    R.string.sheets_can_be_uploaded,
                    when (projectMode) {
                        ProjectMode.BUILD -> resources.getString(R.string.autodesk_build)
                        ProjectMode.IXLEBEX -> resources.getString(R.string.ixlebex)
                    }
                )
    }

    /**
     * Turns a version set from the navigation arguments into a stored version filter, using a
     * different argument for each project mode.
     */
    private fun maybeSetSheetFilterWithIntent() {
        when (projectMode) {
            ProjectMode.BUILD -> {
                // The lookup is held in viewDisposables, so it is dropped at onDestroyView if it
                // has not finished by then. Errors are only logged.
                navArgs?.versionSetId?.let {
                    // Build projects resolve the version set name from its id asynchronously and
                    // take only the first value before saving the filter.
                    // The repository types the query as OneQuery<VersionSetModel?>; flowable() wants a
                    // non-null row type and, like before, fails when the row is missing.
                    @Suppress("UNCHECKED_CAST")
                    (versionSetRepository.getByUid(VersionSetUid(it)) as OneQuery<VersionSetModel>)
                        .flowable().take(1)
                        .subscribe({ versionSetModel ->
                            SheetFilter(projectUid.uidString).apply {
                                addFilter("version", versionSetModel.name)
                                SheetFilterRepo(requireActivity()).save(this)
                            }
                        }, { Timber.w(it) })
                        .addTo(viewDisposables)
                }
            }
            ProjectMode.IXLEBEX -> {
                // This mode passes the version name directly, so the filter is saved at once with
                // no lookup.
                navArgs?.versionSetName?.let {
                    SheetFilter(projectUid.uidString).apply {
                        addFilter("version", it)
                        SheetFilterRepo(requireActivity()).save(this)
                    }
                }
            }
        }
    }

    /**
     * A search string from navigation becomes the name/description filter; setupSearchViewAction
     * later expands the search item and shows that text.
     */
    private fun maybeSetSheetSearch() {
        navArgs?.searchFilter?.let {
            SheetFilter(projectUid.uidString).apply {
                nameDescFilter = it
                SheetFilterRepo(requireActivity()).save(this)
            }
        }
    }

    /**
     * An empty tag argument only opens the filter drawer; a non-empty one is saved as a tag
     * filter.
     */
    private fun maybeSetSheetTagsFilter() {
        navArgs?.tagFilter?.let {
            if (it.isEmpty()) {
                toggleFilterDrawer()
            } else {
                SheetFilter(projectUid.uidString).apply {
                    addFilter("tag", it)
                    SheetFilterRepo(requireActivity()).save(this)
                }
            }
        }
    }

    /**
     * Reads the current filter once, clears the stored filters, then writes the earlier
     * name/description text back, so an active search survives clearing.
     */
    private fun clearNonSearchFilters() {
        sheetFilterRepo.sheetFilter(projectUid.uidString)
            .firstOrError()
            .subscribe { filters ->
                val searchText = filters.nameDescFilter
                sheetFilterRepo.clear()
                sheetFilterRepo.setNameDesc(projectUid.uidString, searchText)
            }
            .addTo(stopDisposables)
    }

    /**
     * Handled only on a fresh creation, so a recreation does not reopen the dialog or log the
     * notification again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = requireActivity().intent
            initializeIntentState(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the project list and the sheet aggregate fields on every start.
        refreshProjectUpdateState()
        sheetAggregateFieldUpdater.updateForProject(projectUid.uidString)
        // Because of replay(1), setData runs immediately for the latest snapshot and then for each
        // change until onStop.
        data.subscribe(::setData).addTo(stopDisposables)
        // Waits until both a menu and a count are available. On each change it sets the bell icon,
        // routes the icon click through onOptionsItemSelected so the notifications branch runs,
        // and sets the badge visibility; an unseen count of 0 hides the badge.
        Flowables.combineLatest(menuRelay.toFlowable(BackpressureStrategy.LATEST), unseenNotificationCount)
            .subscribe { (menu, unseenCount) ->
                val notificationMenuItem = menu.findItem(R.id.menu_notifications)
                notificationMenuItem
                    .requireActionView()
                    .findViewById<ImageView>(R.id.menuItemIcon)
                    .setImageResource(R.drawable.ic_bell)
                notificationMenuItem
                    .requireActionView()
                    .findViewById<ImageView>(R.id.menuItemIcon)
                    .setOnClickListener { onOptionsItemSelected(notificationMenuItem) }
                if (unseenCount > 0) {
                    notificationMenuItem.requireActionView().findViewById<ImageView>(R.id.menuItemBadge).visibility = View.VISIBLE
                } else {
                    notificationMenuItem.requireActionView().findViewById<ImageView>(R.id.menuItemBadge).visibility = View.GONE
                }
            }
            .addTo(stopDisposables)
    }

    /**
     * Fetches and saves all projects on the io scheduler. The success result is unused and errors
     * are only logged.
     */
    private fun refreshProjectUpdateState() {
        ProjectsDownloader(requireContext().getIxleBexApp())
            .fetchAndSaveAllProjects()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Timber.w(it) })
            .addTo(stopDisposables)
    }

    private fun initializeIntentState(intent: Intent) {
        // The tag lookup prevents a second dialog when one is already showing.
        if (intent.getBooleanExtra("showActionCenter", false) &&
            requireFragmentManager().findFragmentByTag(NotificationDialogFragment.TAG) == null
        ) {
            NotificationDialogFragment
                .newInstance(requireContext().getIxleBexApp(), projectUid.uidString)
                .show(requireFragmentManager(), NotificationDialogFragment.TAG)
        }
        // The analytics event is logged only when both extras are present.
        if (intent.hasExtra("source") &&
            intent.hasExtra("type")
        ) {
            analytics.notification.onNavigationSuccessIntent(projectUid.uidString, intent)
        }
    }

    override fun onStop() {
        // clear() keeps the container reusable for the next onStart.
        stopDisposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        // Detaches the listener so the search view no longer writes to the filter repository after
        // the view is gone.
        searchView?.setOnQueryTextListener(null)
        super.onDestroyView()
    }
    //endregion

    //region Options Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_sheets, menu)
        // The menu goes into the relay so the badge subscription in onStart can configure the bell
        // item.
        menuRelay.accept(menu)
        // Build mode hides the notification and sort items and forces alphanumeric order each time
        // the menu is created, because the sort cannot be changed from this menu.
        if (projectMode == ProjectMode.BUILD) {
            menu.findItem(R.id.menu_notifications)?.isVisible = false
            menu.findItem(R.id.menu_sheet_sort_alphanumeric)?.isVisible = false
            menu.findItem(R.id.menu_sheet_sort_discipline)?.isVisible = false
            sheetOrderRepo.saveSheetOrder(SheetOrder.ALPHANUMERIC)
        }
        val searchMenu = menu.findItem(R.id.sheet_search)
        setupSearchViewAction(searchMenu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The search item re-runs setup and then falls through to super, returning super's
            // result rather than true.
            R.id.sheet_search -> setupSearchViewAction(item)

            R.id.menu_sheet_filters -> {
                toggleFilterDrawer()
                return true
            }
            R.id.menu_sheet_display_grid -> {
                setSheetDisplayMode(SheetDisplayUtils.SHEET_DISPLAY_MODE.GRID)
                preferences.preferredSheetDisplay = SheetDisplayUtils.SHEET_DISPLAY_MODE.GRID.preferenceKey
                return true
            }
            R.id.menu_sheet_display_list -> {
                setSheetDisplayMode(SheetDisplayUtils.SHEET_DISPLAY_MODE.LIST)
                preferences.preferredSheetDisplay = SheetDisplayUtils.SHEET_DISPLAY_MODE.LIST.preferenceKey
                return true
            }
            R.id.menu_sheet_sort_discipline -> {
                setSheetOrder(SheetOrder.AIA_DISCIPLINE)
                return true
            }
            R.id.menu_sheet_sort_alphanumeric -> {
                setSheetOrder(SheetOrder.ALPHANUMERIC)
                return true
            }
            R.id.menu_notifications -> {
                // commitAllowingStateLoss adds the dialog without throwing, even if the activity
                // state has already been saved.
                requireFragmentManager()
                    .beginTransaction()
                    .add(
                        NotificationDialogFragment
                            .newInstance(requireContext().getIxleBexApp(), projectUid.uidString),
                        NotificationDialogFragment.TAG
                    )
                    .commitAllowingStateLoss()

                // Logs the click along with the unseen count; thanks to replay(1), firstOrError
                // uses the cached count when one exists.
                unseenNotificationCount
                    .firstOrError()
                    .subscribe { it ->
                        analytics.notification.actionCenterClick(projectUid.uidString, it)
                    }
                    .addTo(stopDisposables)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setSheetOrder(sheetOrder: SheetOrder) {
        // Saving the order is enough to refresh the list, because the sheetOrder stream feeds the
        // pipeline and triggers a re-query.
        sheetOrderRepo.saveSheetOrder(sheetOrder)
    }

    private fun setSheetDisplayMode(displayMode: SheetDisplayUtils.SHEET_DISPLAY_MODE) {
        when (displayMode) {
            SheetDisplayUtils.SHEET_DISPLAY_MODE.GRID -> {
                filterAnalytics
                    .switchLayout(projectUid.uidString, SheetFilterAnalytics.LayoutType.grid)
                sheetAdapter.itemLayout = SheetAdapter.ItemLayout.GRID
                setGridSpan(sheetAdapter)
            }
            SheetDisplayUtils.SHEET_DISPLAY_MODE.LIST -> {
                filterAnalytics
                    .switchLayout(projectUid.uidString, SheetFilterAnalytics.LayoutType.list)
                sheetAdapter.itemLayout = SheetAdapter.ItemLayout.LIST
                setListSpan()
            }
            else -> Unit
        }
        // Rebinds every item so existing holders pick up the new item layout.
        sheetAdapter.notifyDataSetChanged()
    }

    private fun setListSpan() {
        // In list mode every position takes the single span.
        gridLayoutManager.spanCount = 1
        gridLayoutManager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    }

    private fun setGridSpan(adapter: SectionRecyclerAdapter<*, *, *, *>) {
        // Example: if the resource gives 3, each header takes all 3 spans and each sheet takes 1,
        // so sheets sit three to a row below each header. The lookup reads spanCount at call time.
        gridLayoutManager.spanCount = resources.getInteger(R.integer.sheet_grid_column_count)
        // Section headers span the full row, sheets take a single column
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.isPositionHeader(position)) gridLayoutManager.spanCount else 1
        }
    }
    //endregion

    //region SearchView Methods
    private fun toggleFilterDrawer() {
        // The filter drawer is attached at the END edge.
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        } else {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    private fun setupSearchViewAction(searchMenuItem: MenuItem) {
        // Called from both onCreateOptionsMenu and the search item click, so the listeners below
        // are set again on each call.
        searchView = searchMenuItem.actionView as SearchView
        // Wait until we set search view before accepting the value to relay
        searchViewRelay.accept(searchView.toOptional())
        // Set the SearchView width to "match_parent"
        searchView?.maxWidth = Int.MAX_VALUE
        // Restore filter state to the search view
        sheetFilter?.apply {
            // Expands the item and fills in the text only when a query is stored and the item is
            // collapsed. Passing false means no submit event is sent.
            if (hasNameDescFilter() && !searchMenuItem.isActionViewExpanded) {
                searchMenuItem.expandActionView()
                searchView?.setQuery(nameDescFilter, false)
            }
        }
        // Restore the query on expand, clear the search filter on collapse
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Expanding shows the stored query again, read fresh from the repository.
                searchView?.setQuery(sheetFilter?.nameDescFilter, false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing clears only the name/description part of the filter; all other
                // filters stay.
                sheetFilterRepo.setNameDesc(projectUid.uidString, null)
                return true
            }
        })

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Both submit and every text change write the query, so the list refilters while
                // typing; the pipeline's switchMap drops queries that later text has replaced.
                sheetFilterRepo.setNameDesc(projectUid.uidString, query)
                searchView?.hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                sheetFilterRepo.setNameDesc(projectUid.uidString, newText)
                return true
            }
        })
    }
    //endregion

    //region OnSectionItemClick Methods
    override fun onItemClick(
        filterSheetView: SearchFilterSheetRecord,
        selectedSheetSectionLabel: String?
    ) {
        val sheet = filterSheetView.sheet
        // The current stored filter goes into the intent along with the sheet uid.
        val filter = sheetFilterRepo.read(projectUid.uidString)
        val intentBuilder = sheetIntentBuilderFactory.builder()
            .sheetUid(sheet.uid)
            .filter(filter)

        // Example: a title match gives METADATA; a sheet with only contentMatchCount 2 gives
        // SHEET_TEXT and still passes its section; a sheet with no match gives SHEET_TEXT and
        // passes no section.
        val matchType =
            if (filterSheetView.hasTitleMatch ||
                filterSheetView.hasDescriptionMatch ||
                filterSheetView.contentMatchCount > 0
            ) {
                intentBuilder.selectedSheetSection(selectedSheetSectionLabel)
                // A content-only match is a sheet-text match; its section is still passed on.
                if (filterSheetView.hasTitleMatch || filterSheetView.hasDescriptionMatch) SheetSearchAnalytics.MatchType.METADATA
                else SheetSearchAnalytics.MatchType.SHEET_TEXT
            } else {
                SheetSearchAnalytics.MatchType.SHEET_TEXT
            }

        // Only sheets with content matches carry the active query into the intent.
        if (filterSheetView.contentMatchCount > 0) {
            intentBuilder.activeSearchQuery(filter?.nameDescFilter)
        }

        val activeProjectUid = sheet.projectUid
        // Analytics and the recent-search list are updated only when the record carries a
        // non-empty query.
        if (filterSheetView.queryString.isNotEmpty()) {
            searchAnalytics.searchResultClicked(
                activeProjectUid,
                sheet.uid,
                filterSheetView.queryString,
                matchType
            )
            recentlySheetSearchRepository.markUsed(filterSheetView.queryString)
        }
        val intent = intentBuilder.build(requireContext())
        // In Build mode with the local flag enabled, navigation stays in the nav graph and uses
        // the intent's extras as arguments; otherwise the intent starts an activity.
        if (projectMode == ProjectMode.BUILD && localFlags.isEnabled(LocalFlag.ENABLE_ACS_FRAGMENT_NAVIGATION)) {
            findNavController().navigate(
                R.id.navigation_sheet,
                intent.extras
            )
        } else {
            startActivity(intent)
        }
    }
    //endregion

    //region Performance Logging
    private fun startSheetsLoadPerf() {
        // Set only from a fresh onCreate.
        sheetsLoadStart = System.currentTimeMillis()
    }

    internal fun reportSheetsLoadPerf(sheets: List<SearchFilterSheetRecord>) {
        // Reports at most once per fresh creation: the start time is cleared after the first list,
        // and after a recreation it is never set, so nothing is reported.
        sheetsLoadStart?.let {
            perfAnalytics.sheetsLoadTime(
                projectUid.uidString,
                System.currentTimeMillis() - it,
                sheets.size
            )
        }
        sheetsLoadStart = null
    }
    //endregion
}
