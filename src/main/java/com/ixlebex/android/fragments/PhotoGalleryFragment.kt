/*
 * Shows a project's photos as a grid, using either a paginated or a non-paginated controller
 * depending on a feature flag and the project mode, with search, a filter drawer, multi-selection,
 * export and a map shortcut around it. Filter and search state flow in one direction: the search
 * query goes into the filter view model, its query goes into the gallery view model, and the
 * gallery state then decides whether the loading, empty or data views show. Taps and long presses
 * from the active controller are combined with the latest selection state to either change the
 * selection or open the photo pager. Every stream is tied to the view through one shared
 * disposable container that is cleared in onDestroyView. The export menu item can only be
 * configured after onCreateOptionsMenu has pushed the menu into a relay.
 */
package com.ixlebex.android.fragments

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.evrinex.analyticslib.AnalyticsEvents
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.analytics.PhotoGalleryAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.extensions.addBackPressHandler
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.core.photos.toAnalyticsLibGalleryFilterTypes
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoGalleryBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.filterPresentPgf
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.log.BatchSelectActionModeHost
import com.ixlebex.android.features.issues.log.BatchSelectActionModePresenter
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.PhotoReportArgs
import com.ixlebex.android.photos.gg.photopager.PhotoPagerActivity
import com.ixlebex.android.photos.gg.photopager.PhotoPagerFragmentArgs
import com.ixlebex.android.photos.photogallery.ItemSelectionMobius
import com.ixlebex.android.photos.photogallery.PhotoGalleryAddPresenter
import com.ixlebex.android.photos.photogallery.PhotoGalleryController
import com.ixlebex.android.photos.photogallery.PhotoGalleryFabAddView
import com.ixlebex.android.photos.photogallery.PhotoGalleryFilterMobius
import com.ixlebex.android.photos.photogallery.PhotoGalleryMobius
import com.ixlebex.android.photos.photogallery.PhotoGalleryItems
import com.ixlebex.android.photos.photogallery.PhotoGalleryPaginatedController
import com.ixlebex.android.photos.photogallery.PhotoGalleryPhoto
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import com.ixlebex.android.photos.references.ProjectPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import com.ixlebex.pgfoundation.utility.Optional
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Anvil adds this fragment to the activity-scoped multibound map of fragments under its own class
 * key, so the fragment factory can build it with the injected constructor instead of a no-arg one.
 */
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class,
)
@FragmentKey(PhotoGalleryFragment::class)
class PhotoGalleryFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val application: Application,
    private val controller: PhotoGalleryController,
    private val paginatedController: PhotoGalleryPaginatedController,
    private val imageRequestHandler: ImageRequestHandler,
    private val photoReferencesProgressPresenterEvents: PhotoReferencesProgressPresenterEvents,
    private val searchViewModelFactory: SearchViewModel.Factory,
    private val projectPhotoReferencesEffectsHandler: ProjectPhotoReferencesEffectsHandler,
    private val photoGalleryMobiusFactory: PhotoGalleryMobius.FactoryFactory,
    private val photoGalleryFilterMobiusFactory: PhotoGalleryFilterMobius.Factory,
    private val photoGalleryAnalytics: PhotoGalleryAnalytics,
    private val batchSelectActionModeHostFactory: BatchSelectActionModeHost.Factory,
    private val analytics: ProjectAnalyticsFacade,
    private val networkState: NetworkState,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
    projectMode: ProjectMode,
    projectFlags: ProjectFlags,
) : Fragment(R.layout.fragment_photo_gallery), SearchViewController.SearchViewContainer {

    /**
     * Holds every subscription made for the current view; onDestroyView calls clear rather than
     * dispose, so the same container can be reused when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Created fresh in each onViewCreated; being lateinit, reading it before then throws.
     */
    override lateinit var searchView: SearchView
    private lateinit var searchViewController: SearchViewController

    private val args: PhotoGalleryFragmentArgs by navArgs()
    /**
     * Replays the latest options menu to new subscribers, or None once the view is destroyed,
     * because configureExportMenuVisibility may subscribe before onCreateOptionsMenu has run.
     */
    private val menuRelay = BehaviorRelay.create<Optional<Menu>>()
    private val binding by viewBinding(FragmentPhotoGalleryBinding::bind)
    /**
     * The pending timer that turns item animations back on; it is disposed before each new data
     * set so only the latest restriction timer is running.
     */
    private var resetFlagDisposable: Disposable? = null
    /**
     * Set when a batch of at least MAX_PHOTOS_WITH_ANIM photos was just created, and cleared by
     * the timer in withRecyclerAnimRestriction.
     */
    private var isRecyclerAnimRestricted: Boolean = false
    /**
     * Worked out once at construction from the constructor parameters; every branch between
     * controller and paginatedController reads this value, so the two paths never mix within one
     * fragment instance.
     */
    private val isPhotoPaginationEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.FOTOS_PAGINATION) &&
        ProjectMode.BUILD == projectMode

    /**
     * These view models are scoped to the navigation_photo_gallery graph, so they outlive this
     * view and are shared by destinations in that graph; each factory lambda runs only when its
     * view model is first created.
     */
    private val itemSelectionMobius: ItemSelectionMobius by navGraphViewModels(R.id.navigation_photo_gallery) {
        SavedStateViewModelFactory(application, this)
    }

    private val searchViewModel: SearchViewModel by navGraphViewModels(R.id.navigation_photo_gallery) {
        searchViewModelFactory
    }

    private val photoGalleryMobius: PhotoGalleryMobius by navGraphViewModels(R.id.navigation_photo_gallery) {
        // The gallery view model is told at creation whether to produce paginated state, matching
        // the controller chosen here.
        photoGalleryMobiusFactory.create(isPhotoPaginationEnabled)
    }
    private val photoReferencesMobius: PhotoReferencesCreationMobius by navGraphViewModels(R.id.navigation_photo_gallery) {
        PhotoReferencesCreationMobius.Factory(projectPhotoReferencesEffectsHandler)
    }

    private val photoGalleryFilterMobius: PhotoGalleryFilterMobius by navGraphViewModels(R.id.navigation_photo_gallery) {
        photoGalleryFilterMobiusFactory
    }

    /**
     * Set in onViewCreated; the activity-result and permission callbacks read it, so they require
     * the view to have been created.
     */
    private lateinit var photoGalleryAddPresenter: PhotoGalleryAddPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchView = SearchView(requireContext())
        searchView.queryHint = getString(R.string.search_photos_and_videos)

        // The controller observes the view lifecycle, so it follows this view rather than the
        // fragment instance.
        searchViewController = SearchViewController(searchViewModel, this)

        viewLifecycleOwner.lifecycle.addObserver(searchViewController)

        val presenter = inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner)
        presenter.bindView(requireActivity())

        photoGalleryAddPresenter = PhotoGalleryAddPresenter(
            fragment = this,
            projectUid = projectUid,
            photoReferencesMobius = photoReferencesMobius,
            imageRequestHandler = imageRequestHandler,
        )
        val photoReferencesProgressPresenter =
            PhotoReferencesProgressPresenter(photoReferencesMobius, photoReferencesProgressPresenterEvents)
        // The batch-select host receives the selection view model and opens or closes the filter
        // drawer when its filter item is tapped.
        val batchSelectActionModePresenter = BatchSelectActionModePresenter(
            batchSelectActionModeHostFactory.createPhotoGalleryInstance(
                fragment = this@PhotoGalleryFragment,
                itemSelection = itemSelectionMobius,
                onFilterMenuItemClicked = {
                    toggleDrawer(DRAWER_FILTERS)
                },
            ),
        )
        // Causes onCreateOptionsMenu to run, which is what feeds menuRelay.
        setHasOptionsMenu(true)
        viewLifecycleOwner.lifecycle.addObserver(batchSelectActionModePresenter)

        photoGalleryAddPresenter.bindView(viewLifecycleOwner, PhotoGalleryFabAddView(view))
        photoReferencesProgressPresenter.bindView(viewLifecycleOwner, PhotoReferencesProgressDialogView(childFragmentManager))

        // The column count comes from resources, so it can differ per screen configuration; the
        // same value drives both the grid manager and the controller's span lookup.
        val screenSpanCount = resources.getInteger(R.integer.image_grid_column_count)
        val manager = GridLayoutManager(requireContext(), screenSpanCount)
        setUpRecyclerViewController(screenSpanCount, manager)

        // Tapping the close button on the filter summary popup clears every filter, and the
        // cleared query then reaches the grid through renderDataStream.
        binding.filterPopup.filterButtonClose.setOnClickListener { photoGalleryFilterMobius.clearFilters() }

        // After a configuration change the child fragment manager restores the filter fragment
        // itself, so it is only added when missing; adding it again would stack a second copy. It
        // is built through the fragment factory so its injected constructor is used, and it
        // receives the sheet uid from the navigation arguments, which may be null.
        if (childFragmentManager.findFragmentById(R.id.filter_fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.filter_fragment_container,
                    with(PhotoGalleryFilterFragment) {
                        (childFragmentManager.fragmentFactory.instantiate(
                            PhotoGalleryFilterFragment::class.java.classLoader!!,
                            PhotoGalleryFilterFragment::class.java.name,
                        ) as PhotoGalleryFilterFragment).attachArguments(
                            uid = sheetUid,
                        )
                    },
                )
                .commit()
        }

        // The clearFilters view in the layout clears filters through the same call as the popup's
        // close button.
        view.findViewById<Button>(R.id.clearFilters).setOnClickListener { photoGalleryFilterMobius.clearFilters() }
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.drawerLayout.addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                // The keyboard is hidden whenever any drawer finishes closing.
                override fun onDrawerClosed(drawerView: View) {
                    hideKeyboard()
                }
            },
        )
        // Back presses are routed to the END drawer and tied to the view lifecycle, so the handler
        // goes away with the view.
        binding.drawerLayout.addBackPressHandler(viewLifecycleOwner, DRAWER_FILTERS)
        // Only the controller that is actually attached to the RecyclerView has its events
        // subscribed.
        if (isPhotoPaginationEnabled) {
            subscribePaginatedControllerEvents()
        } else {
            subscribeControllerEvents()
        }
        subscribeItemSelectionMobiusEvents(batchSelectActionModePresenter)
        subscribePhotoGalleryMobiusEvents()
        // Each filter query is pushed into the gallery view model. Date headers are dropped only
        // for title sorting. The summary popup is hidden when there are no filters, and otherwise
        // shows the count of filters that differ from their defaults.
        photoGalleryFilterMobius.renderDataStream
            .subscribe { query ->
                photoGalleryMobius.setFilter(query)
                controller.shouldIncludeHeader = query.sortType != SortType.TITLE
                binding.filterPopup.root.visibility = if (query.filters.isEmpty) View.GONE else View.VISIBLE
                binding.filterPopup.filterPopupText.text = Utils.fromHtml(
                    getString(
                        R.string.filter_popup_text_filter_count,
                        query.filters.nonDefaultCount(),
                    ),
                )
            }
            .addTo(viewDisposables)
        // Only a successful creation matters here: for example 30 new photos gives 30 >= 25, so
        // the next data render runs without item animations, while 10 photos leaves animations on.
        // The gallery view model is then told to refresh.
        photoReferencesProgressPresenterEvents.events
            .subscribe { event ->
                if (event is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess) {
                    isRecyclerAnimRestricted = event.results.size >= MAX_PHOTOS_WITH_ANIM
                    photoGalleryMobius.handlePhotoCreated()
                }
            }
            .addTo(viewDisposables)
        // Search text is forwarded as a plain string into the filter view model, so search and
        // filters end up in one query that comes back through the filter renderDataStream.
        searchViewModel.searchQuery
            .subscribe { q -> photoGalleryFilterMobius.updateSearchQuery(q.toString()) }
            .addTo(viewDisposables)
        configureExportMenuVisibility()
    }

    /**
     * Part of the search container contract; the cast requires the host activity to be an
     * AppCompatActivity.
     */
    override fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback) {
        (activity as AppCompatActivity).startSupportActionMode(searchQueryActionModeCallback)
    }

    /**
     * withLatestFrom pairs each tap with the most recent selection state and drops taps that
     * arrive before the selection stream has emitted at all. The combiner does the work as a side
     * effect and returns Unit, which is why the subscribe call is empty.
     */
    private fun subscribeControllerEvents() {
        controller.events
            .withLatestFrom(
                itemSelectionMobius.renderDataStream,
                BiFunction<PhotoGalleryController.Event, ItemSelectionMobius.State, Unit> { event, state ->
                    when (event) {
                        is PhotoGalleryController.Event.OnItemLongPressed -> {
                            // A long press logs that selection mode was viewed and starts
                            // multi-selection with the pressed photo already selected.
                            photoGalleryAnalytics.viewPhotoReportSelectionMode()
                            itemSelectionMobius.startMultiSelection(event.uid)
                        }
                        is PhotoGalleryController.Event.OnItemClicked -> {
                            when {
                                state.isMultiSelecting -> itemSelectionMobius.toggle(event.uid)
                                // Otherwise the tap opens the pager read-only (canEditTitle = false),
                                // with the project as referencer.
                                !state.isMultiSelecting -> startActivity(
                                    PhotoPagerActivity.getLaunchIntent(
                                        context = requireContext(),
                                        projectUid = projectUid,
                                        args = PhotoPagerFragmentArgs(
                                            photoUid = event.uid,
                                            permissions = PhotoPermissions(canEditTitle = false),
                                            referencer = Referencer.Project(projectUid.uidString),
                                            null,
                                        ),
                                    ),
                                )
                            }
                        }
                    }
                },
            )
            .subscribe()
            .addTo(viewDisposables)
    }

    /**
     * Mirrors subscribeControllerEvents for the paginated controller's event types, with the same
     * selection and pager behaviour.
     */
    private fun subscribePaginatedControllerEvents() {
        paginatedController.events
            .withLatestFrom(
                itemSelectionMobius.renderDataStream,
                BiFunction<PhotoGalleryPaginatedController.Event, ItemSelectionMobius.State, Unit> { event, state ->
                    when (event) {
                        is PhotoGalleryPaginatedController.Event.OnItemLongPressed -> {
                            photoGalleryAnalytics.viewPhotoReportSelectionMode()
                            itemSelectionMobius.startMultiSelection(event.uid)
                        }
                        is PhotoGalleryPaginatedController.Event.OnItemClicked -> {
                            when {
                                state.isMultiSelecting -> itemSelectionMobius.toggle(event.uid)
                                // Outside multi-selection the tap opens the pager read-only, with
                                // the project as referencer.
                                !state.isMultiSelecting -> startActivity(
                                    PhotoPagerActivity.getLaunchIntent(
                                        context = requireContext(),
                                        projectUid = projectUid,
                                        args = PhotoPagerFragmentArgs(
                                            photoUid = event.uid,
                                            permissions = PhotoPermissions(canEditTitle = false),
                                            referencer = Referencer.Project(projectUid.uidString),
                                            null,
                                        ),
                                    ),
                                )
                            }
                        }
                    }
                },
            )
            .subscribe()
            .addTo(viewDisposables)
    }

    /**
     * The data, loading and empty views are mutually exclusive; each show function sets all three
     * visibilities.
     */
    private fun showDataViews() {
        binding.photoRecyclerView.isVisible = true
        binding.loading.isVisible = false
        binding.emptyStateViewLayout.isVisible = false
    }

    /**
     * As the code stands, noFilter is true when filters are present, and noSearchQuery is true
     * only for a non-null, non-blank query, because a null query falls back to true and is then
     * negated. For example, no filters and a query of two spaces gives false for both, so the
     * generic empty title and description are shown.
     */
    private fun showEmpty(args: PhotoListQueryArgs) {
        val noFilter = !args.filters.isEmpty
        val noSearchQuery = !(args.searchQuery?.isBlank() ?: true)

        val isFiltered = noFilter || noSearchQuery

        // The button reads "clear filters" if any filter is set and "clear search" if only a
        // search is active; in both cases a tap clears the filters and ends searching.
        if (isFiltered) {
            binding.emptyStateView.buttonText =
                getString(
                    if (noFilter) R.string.clear_filters else R.string.clear_search,
                )
            binding.emptyStateView.buttonClickListener = {
                photoGalleryFilterMobius.clearFilters()
                searchViewController.setIsSearching(false)
            }
        } else {
            // A null button text leaves the plain empty state without an action.
            binding.emptyStateView.buttonText = null
            binding.emptyStateView.descriptionText =
                resources.getText(R.string.photo_gallery_empty_description)
            binding.emptyStateView.titleText =
                resources.getText(R.string.photo_gallery_empty_title)
        }

        binding.emptyStateViewLayout.isVisible = true
        binding.loading.isVisible = false
        binding.photoRecyclerView.isVisible = false
    }

    private fun showLoading() {
        binding.loading.isVisible = true
        binding.emptyStateViewLayout.isVisible = false
        binding.photoRecyclerView.isVisible = false
    }

    /**
     * The span count has to be set on the controller before its span size lookup is attached, so
     * that full-width items span the whole grid.
     */
    private fun setUpRecyclerViewController(
        screenSpanCount: Int,
        manager: GridLayoutManager,
    ) {
        if (isPhotoPaginationEnabled) {
            paginatedController.setSpanCount(screenSpanCount)

            manager.spanSizeLookup = paginatedController.getSpanSizeLookup()
            binding.photoRecyclerView.layoutManager = manager
            binding.photoRecyclerView.setController(paginatedController)
        } else {
            controller.setSpanCount(screenSpanCount)

            manager.spanSizeLookup = controller.getSpanSizeLookup()
            binding.photoRecyclerView.layoutManager = manager
            binding.photoRecyclerView.setController(controller)
        }
    }

    /**
     * combineLatest emits nothing until all four sources have emitted, so nothing happens before a
     * menu is present and the filter and search streams have produced values; after that each
     * change passes the export item with the current query and search state to
     * ExportMenuVisibility.
     */
    private fun configureExportMenuVisibility() {
        Observable.combineLatest(
            menuRelay.filterPresentPgf()
                .map { it.findItem(R.id.menu_export) },
            photoGalleryFilterMobius.renderDataStream,
            searchViewModel.isSearching,
            searchViewModel.searchQuery,
            Function4<MenuItem, PhotoListQueryArgs, Boolean, CharSequence, Unit> { menu, query, isSearching, searchQuery ->
                ExportMenuVisibility(menu, query, isSearching, searchQuery)
            },
        )
            .subscribe()
            .addTo(viewDisposables)
    }

    /**
     * The add presenter gets the result first and returns true when it consumed it; only otherwise
     * does the default handling run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (photoGalleryAddPresenter.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The same first-refusal rule applies to permission results, which the add presenter may
        // have requested.
        if (photoGalleryAddPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The relay is reset to None before clearing subscriptions, so a later view does not replay
     * the menu that belonged to this destroyed view.
     */
    override fun onDestroyView() {
        menuRelay.accept(Optional.None)
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_photo_fragment, menu)
        menuRelay.accept(Optional.of(menu))
    }

    /**
     * Opens the drawer at the given gravity when it is closed and closes it when it is open.
     */
    private fun toggleDrawer(drawerToToggle: Int) = when (!binding.drawerLayout.isDrawerOpen(drawerToToggle)) {
        true -> binding.drawerLayout.openDrawer(drawerToToggle)
        false -> binding.drawerLayout.closeDrawer(drawerToToggle)
    }

    /**
     * Each handled item returns true. The map item logs its tap before the connectivity check, so
     * the event is recorded even when a toast is shown instead of navigating.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            findNavController().navigateUp()
        }
        R.id.map -> {
            analytics.logAnalyticsEvent(AnalyticsEvents.PhotoMapTap())
            if (networkState.isConnected) {
                findNavController().navigateSafe(
                    directions = PhotoGalleryFragmentDirections.actionPhotoGalleryFragmentToPhotoMapFragment(),
                )
            } else {
                Toast.makeText(requireContext(), R.string.photo_map_no_internet_connection, Toast.LENGTH_LONG).show()
            }
            true
        }
        R.id.menu_search -> {
            // Searching is switched on through the view model, and the search controller reacts to
            // that, not directly here.
            searchViewModel.setIsSearching(true)
            true
        }
        R.id.menu_export -> {
            onExportClicked()
            true
        }
        R.id.menu_filters -> {
            toggleDrawer(DRAWER_FILTERS)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * On each selection state, multi-selection with nothing selected is stopped, so deselecting
     * the last photo leaves selection mode; on that emission the controller flag and the gallery's
     * selected items are left alone. In paginated mode the selected uids are always copied and a
     * model rebuild forced, because paged items do not change when only the selection changes. The
     * action mode is invalidated on every emission.
     */
    private fun subscribeItemSelectionMobiusEvents(batchSelectActionModePresenter: BatchSelectActionModePresenter) {
        itemSelectionMobius.renderDataStream
            .subscribe {
                when {
                    it.isMultiSelecting && it.selectedUids.isEmpty() -> {
                        itemSelectionMobius.stopMultiSelection()
                    }
                    else -> {
                        if (isPhotoPaginationEnabled) {
                            paginatedController.isMultiSelecting = it.isMultiSelecting
                        } else {
                            controller.isMultiSelecting = it.isMultiSelecting
                        }
                        photoGalleryMobius.setSelectedItems(it.selectedUids)
                    }
                }

                if (isPhotoPaginationEnabled) {
                    paginatedController.selectedUids = it.selectedUids
                    paginatedController.requestForcedModelBuild()
                }

                batchSelectActionModePresenter.invalidate()
            }
            .addTo(viewDisposables)
    }

    /**
     * Turns gallery state into visible views, with paginated and non-paginated data handled on
     * separate branches.
     */
    private fun subscribePhotoGalleryMobiusEvents() {
        photoGalleryMobius.renderDataStream
            .subscribe { state ->
                when (state) {
                    is PhotoGalleryMobius.State.Loading -> {
                        showLoading()
                    }
                    is PhotoGalleryMobius.State.Data -> {
                        if (isPhotoPaginationEnabled) {
                            val photosPages = state.photosPaginated
                            // No pages with a zero count means truly empty; no pages with a
                            // non-zero count means the pages have not arrived yet, so for example
                            // a count of 12 with null pages keeps the spinner showing.
                            if (photosPages.isNullOrEmpty()) {
                                if (state.photosCount == 0L) {
                                    showEmpty(state.photoListQueryArgs)
                                } else {
                                    showLoading()
                                }
                            } else {
                                showPaginatedData(
                                    photosPaginated = photosPages,
                                    selectedUids = state.selectedUids,
                                )
                                // A pending scroll target is applied only once pages are shown,
                                // converted from Long to Int for the RecyclerView.
                                state.dispatchScrollTo?.let { index -> binding.photoRecyclerView.scrollToPosition(index.toInt()) }
                            }
                            // The load-more indicator follows the state's page loading flag
                            // whether or not pages are present.
                            paginatedController.isLoadingMore = state.isPageLoading
                        } else {
                            // In non-paginated mode an empty group map is enough to show the empty
                            // state.
                            when (state.photos.isEmpty()) {
                                true -> showEmpty(state.photoListQueryArgs)
                                false -> showData(
                                    photoGroups = state.photos,
                                )
                            }
                        }
                    }
                }
            }
            .addTo(viewDisposables)
    }

    /**
     * Takes the first combined value of gallery, selection and filter state as a Single; the
     * subscriber ignores the error argument. A selection wins, so three selected photos export
     * exactly those three. Otherwise, in Data state, groups such as a: p1, p2 and b: p3 flatten to
     * the set p1, p2, p3. When neither applies the uids are null and a toast says no photos are
     * selected.
     */
    fun onExportClicked() {
        Observables.combineLatest(
            photoGalleryMobius.renderDataStream,
            itemSelectionMobius.renderDataStream,
            photoGalleryFilterMobius.renderDataStream,
        ).firstOrError()
            .subscribe { (mobiusState, selectionState, query), _ ->
                // Zero photos are selected while viewing the whole set of photos
                val photoUids = when {
                    selectionState.selectedUids.isNotEmpty() -> selectionState.selectedUids
                    mobiusState is PhotoGalleryMobius.State.Data && mobiusState.photos.isNotEmpty() ->
                        mobiusState.photos
                            .flatMap { it.value }
                            .map { it.photo.uid }
                            .toSet()
                    else -> null
                }

                if (photoUids != null) {
                    // The share view event is logged with the number of photos being exported
                    // before navigating to report customization with those uids and the current
                    // filter types.
                    analytics.logAnalyticsEvent(AnalyticsEvents.PhotoGalleryShareView(photoUids.size))
                    val actionPhotoGalleryFragmentToReportCustomizationFragment =
                        PhotoGalleryFragmentDirections.actionPhotoGalleryFragmentToReportCustomizationFragment(
                            PhotoReportArgs.Gallery(
                                photoUids,
                                query.toAnalyticsLibGalleryFilterTypes(),
                            ),
                        )
                    findNavController().navigateSafe(actionPhotoGalleryFragmentToReportCustomizationFragment)
                } else {
                    Toast.makeText(context, R.string.photo_report_zero_photos_selected, Toast.LENGTH_SHORT).show()
                }
            }.addTo(viewDisposables)
    }

    /**
     * Non-paginated data goes through the animation restriction before the data views are shown.
     */
    private fun showData(photoGroups: Map<String, List<PhotoGalleryPhoto>>) {
        withRecyclerAnimRestriction {
            controller.setData(photoGroups)
        }
        showDataViews()
    }

    private fun showPaginatedData(photosPaginated: PagedList<*>, selectedUids: Set<String>) {
        // Selection is set before the list is submitted, so the first models built from the new
        // pages already reflect it.
        paginatedController.selectedUids = selectedUids
        withRecyclerAnimRestriction {
            // The mobius state keeps the pages as PagedList<*>; they hold gallery items.
            @Suppress("UNCHECKED_CAST")
            paginatedController.submitList(photosPaginated as PagedList<PhotoGalleryItems>)
        }
        showDataViews()
    }

    /**
     * Any earlier restore timer is cancelled first. When restricted, the item animator is removed
     * before the data is applied, so this update is not animated, and after RESTRICTED_TIME
     * seconds the flag is cleared and a default animator restored if none was set meanwhile. The
     * timer is also added to viewDisposables, so destroying the view cancels it.
     */
    private fun withRecyclerAnimRestriction(setData: () -> Unit) {
        val recyclerView = binding.photoRecyclerView

        resetFlagDisposable?.dispose()
        if (isRecyclerAnimRestricted) {
            recyclerView.itemAnimator = null

            resetFlagDisposable = Single.timer(RESTRICTED_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    isRecyclerAnimRestricted = false
                    if (recyclerView.itemAnimator == null) {
                        recyclerView.itemAnimator = DefaultItemAnimator()
                    }
                }
                .addTo(viewDisposables)
        }

        // The data is applied in every case; only the animator setup depends on the flag.
        setData.invoke()
    }

    /**
     * Null when the navigation arguments carry no sheet uid; otherwise the raw value is wrapped as
     * a SheetUid.
     */
    private val sheetUid: SheetUid?
        get() = args.sheetUid?.let { SheetUid(it) }

    /**
     * RESTRICTED_TIME is in seconds, MAX_PHOTOS_WITH_ANIM is the batch size from which animations
     * are paused, and the filters drawer sits at the END edge.
     */
    companion object {
        private const val RESTRICTED_TIME = 3L
        private const val MAX_PHOTOS_WITH_ANIM = 25
        private const val DRAWER_FILTERS = Gravity.END
    }
}
