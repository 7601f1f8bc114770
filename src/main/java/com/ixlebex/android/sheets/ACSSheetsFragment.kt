/*
 * Shows a project's sheets in a ViewPager2 and switches between one page of plain results and two
 * tabs, title/description matches and content matches, whenever a search returns records. In
 * onStart the view model's sheet list stream, the item-layout subject and the bottom-sheet display
 * state are combined and handed to bindData. bindData splits the records by match type and sets
 * the title, tabs and empty state, then updateSheetsData wraps each record for the pager adapter
 * and publishes it with a sequence number. Search text is debounced and written to the
 * SheetFilterRepo, and filter clearing also goes through that repo. Subscriptions made in onStart
 * are dropped in onStop and view subscriptions in onDestroyView, while the sequence number and the
 * sync-refresh flag survive recreation through the saved state.
 */
package com.ixlebex.android.sheets

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.SheetFilterAnalytics
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.util.SheetDisplayUtils
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentAcsSheetsLogBinding
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.extensions.hasSyncGroupUpdate
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.nettasks.GlobalSyncUtil
import com.ixlebex.android.sheets.ACSSheetsViewModel.SheetListModel
import com.ixlebex.android.sheets.acssheetsSearch.ACSSearchSheetData
import com.ixlebex.android.sheets.acssheetsSearch.ACSSheetsData
import com.ixlebex.android.sheets.acssheetsSearch.ACSSheetsViewPagerAdapter
import com.ixlebex.android.sheets.acssheetsSearch.ItemLayout
import com.ixlebex.android.sheets.acssheetsSearch.NoAnimationPageTransformer
import com.ixlebex.android.sheets.acssheetsSearch.SelectedSheetData
import com.ixlebex.android.sheets.acssheetsSearch.SheetSearchType
import com.ixlebex.android.sheets.bottomdialog.BottomSheetState
import com.ixlebex.android.sheets.bottomdialog.SheetsBottomSheetDialogMobius
import com.ixlebex.android.sheets.collection.CollectionType
import com.ixlebex.android.sheets.debug.SheetsDebugViewModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.sync.SyncGroup
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Anvil contributes this fragment to the ProjectScope Fragment multibinding under its own class
 * key, so a fragment factory builds it with these injected factories rather than through a no-arg
 * constructor.
 */
@FragmentKey(ACSSheetsFragment::class)
@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
class ACSSheetsFragment @Inject constructor(
    private val acsSheetsViewModelFactory: ACSSheetsViewModel.Factory,
    private val localFlags: LocalFlags,
    private val sheetsBottomSheetDialogMobiusFactory: SheetsBottomSheetDialogMobius.Factory,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
) : Fragment(R.layout.fragment_acs_sheets_log) {

    /**
     * Scoped to the activity, so the bottom-sheet state is shared with other fragments there; its
     * BottomSheetState decides whether tags and disciplines are shown on each item.
     */
    private val sheetBottomMobius: SheetsBottomSheetDialogMobius by activityViewModels { sheetsBottomSheetDialogMobiusFactory }

    /**
     * Activity-scoped; used to toggle collection collapse on split layouts and to show the
     * visibility dialog.
     */
    private val navigationVM: SheetsMasterDetailNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Activity-scoped; opening the filter drawer goes through it, and its showing and expanded
     * streams drive the filter analytics.
     */
    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Activity-scoped through the injected factory, so tab index, layout subject, search data and
     * scroll flag outlive this fragment's view and are shared with the pager pages.
     */
    internal val acsSheetsViewModel: ACSSheetsViewModel by activityViewModels { acsSheetsViewModelFactory }

    /**
     * Source of the project model that decides whether the not-current banner is visible.
     */
    private val projectViewModel: ProjectViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Stays null when the fragment has no arguments; readers then fall back to an empty collection
     * name or null collection type.
     */
    private var navArgs: ACSSheetsFragmentArgs? = null

    /**
     * Holds subscriptions made in onStart and the one-shot ones started from clicks; cleared in
     * onStop.
     */
    private val stopDisposables = CompositeDisposable()

    /**
     * Holds subscriptions tied to the view; cleared in onDestroyView, after which binding can no
     * longer be used.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Lazy because the activity-scoped view model can only be reached once the fragment is
     * attached.
     */
    private val sheetFilterRepo: SheetFilterRepo by lazy {
        acsSheetsViewModel.sheetFilterRepo
    }

    /**
     * Lazy for the same reason as sheetFilterRepo.
     */
    private val filterAnalytics: SheetFilterAnalytics by lazy {
        acsSheetsViewModel.analytics.sheetFilters
    }

    /**
     * Set in onViewCreated; updateSheetsData uses a safe call, so data arriving before that is not
     * pushed to the adapter.
     */
    private var acsViewPagerAdapter: ACSSheetsViewPagerAdapter? = null
    /**
     * Kept so bindData can update the activated state of the action views after each emission.
     */
    private var filterMenuItem: MenuItem? = null
    private var favoriteCollectionMenuItem: MenuItem? = null

    /**
     * Lazy for the same reason as sheetFilterRepo; feeds the combined stream in onStart.
     */
    private val sheetsDataSet: Observable<SheetListModel> by lazy {
        acsSheetsViewModel.sheetsDataSet
    }
    /**
     * Tab titles read by the TabLayoutMediator; two empty strings while tabs are hidden, replaced
     * in bindData before new data is pushed.
     */
    private var sheetSearchTabTitleList = listOf("", "")

    /**
     * Re-reads the stored preference on every access; any mode other than GRID or LIST maps to
     * GRID.
     */
    private val displayItemLayout: ItemLayout
        get() {
            val displayMode = SheetDisplayUtils.getSheetDisplayMode(acsSheetsViewModel.preferences.preferredSheetDisplay)
            return when (displayMode) {
                SheetDisplayUtils.SHEET_DISPLAY_MODE.GRID -> ItemLayout.GRID
                SheetDisplayUtils.SHEET_DISPLAY_MODE.LIST -> ItemLayout.LIST
                else -> ItemLayout.GRID
            }
        }

    /**
     * Read fresh from the repo on every access, keyed by the project uid string, and may be null.
     */
    private val sheetFilter: SheetFilter?
        get() = sheetFilterRepo.read(acsSheetsViewModel.projectUid.uidString)

    internal val binding by viewBinding(FragmentAcsSheetsLogBinding::bind)

    private val sheetTextDownloadTask: DownloadTask = DownloadTask.SHEET_TEXT

    /**
     * Uid of the last opened sheet from preferences; each new item compares its uid to this. Empty
     * until the preference stream emits.
     */
    private var lastSheetUidStr = ""
    /**
     * Set when this fragment opens the filter drawer, so close analytics are only sent for a
     * drawer it opened.
     */
    private var isFilterOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A showSheetContentTab argument pre-selects the content tab (index 1); bindData applies
        // it once two pages exist.
        arguments?.run {
            navArgs = ACSSheetsFragmentArgs.fromBundle(this).also {
                if (it.showSheetContentTab) {
                    acsSheetsViewModel.currentSearchTabIndex = SHEETS_CONTENT_TAB_INDEX
                }
            }
        }

        // Only on first creation, not after a restore: reset the shared search data to empty and
        // start the load measurement.
        if (savedInstanceState == null) {
            acsSheetsViewModel.sheetSearchData.onNext(Optional.empty())
            acsSheetsViewModel.startSheetsLoadPerf()
            maybeSetSheetFilterWithIntent()
        }
        // Restored values default to 0 and false when there is no saved state.
        sequenceNum = savedInstanceState?.getInt(SHEETS_SEQ_NUM, 0) ?: 0
        didRefreshProjectUpdateStateRun = savedInstanceState?.getBoolean(DID_REFRESH_PROJECT_UPDATE_STATE_RUN) ?: false
    }

    /**
     * String form of the filter used for the last post; a different string resets sequenceNum.
     */
    private var preFilterOption: String? = null
    /**
     * Counter sent with each ACSSearchSheetData and saved across recreation.
     */
    private var sequenceNum = 0
    /**
     * Only set when the load-time local flag is enabled; every call site uses a safe call.
     */
    private var debugInfoModel: SheetsDebugViewModel? = null

    /**
     * Saved in onSaveInstanceState, so the global sync starts once per fragment even across
     * configuration changes.
     */
    private var didRefreshProjectUpdateStateRun = false

    override fun onStart() {
        super.onStart()

        if (!didRefreshProjectUpdateStateRun) {
            refreshProjectUpdateState()
        }

        // Runs on every start, not only the first one.
        acsSheetsViewModel.sheetAggregateFieldUpdater.updateForProject(acsSheetsViewModel.projectUid.uidString)

        if (localFlags.isEnabled(LocalFlag.ENABLE_SHEETS_LOAD_TIME_RECORD)) {
            debugInfoModel = ViewModelProvider(requireActivity()).get(SheetsDebugViewModel::class.java)
            debugInfoModel?.startRecordSheetLoadTime()
        }

        // combine sheets data, layout, bottom sheet stream
        Flowable.combineLatest(
            sheetsDataSet.toFlowable(BackpressureStrategy.LATEST),
            acsSheetsViewModel.sheetLayoutBehaviorSubject.toFlowable(BackpressureStrategy.LATEST),
            sheetBottomMobius.renderDataStream.ofType(BottomSheetState::class.java).toFlowable(BackpressureStrategy.LATEST)
        ) { sheets, itemLayout, bottomSheetState -> Triple(sheets, itemLayout, bottomSheetState) }
            .distinctUntilChanged()
            .subscribe {
                // combineLatest emits only after all three sources have each emitted once, and
                // distinctUntilChanged compares the whole Triple, so an equal re-emission does not
                // rebind.
                debugInfoModel?.stopRecordSheetLoadTime()
                val data = it.first
                val layout = it.second
                val bottomSheetState = it.third
                bindData(data, layout, bottomSheetState)
            }
            .addTo(stopDisposables)

        // Pushes the preference-derived layout on each start, so the combined stream and the
        // layout analytics get the current mode.
        acsSheetsViewModel.sheetLayoutBehaviorSubject.onNext(displayItemLayout)

        // A clear request from the view model resets both the search text and every other filter.
        acsSheetsViewModel.clearSearchPublishSubject
            .subscribe {
                clearSearch()
                clearNonSearchFilters()
            }.addTo(stopDisposables)

        // Items publish to this subject when tapped, because each ACSSheetsData is given it in
        // updateSheetsData.
        acsSheetsViewModel.sheetSelectPublishSubject.subscribe {
            openSheetViewingPage(it)
        }.addTo(stopDisposables)

        // Each filter change updates the badge count, shows the badge only while a filter is set,
        // and restarts the load timer.
        sheetFilterRepo.sheetFilter(acsSheetsViewModel.projectUid.uidString)
            .subscribe {
                debugInfoModel?.startRecordSheetLoadTime()
                binding.filterPopup.filterPopupText.text =
                    resources.getString(R.string.filtering_on, it.accSelectedFiterQuantity)
                binding.filterPopup.root.isVisible = it.isFilterSet
            }.addTo(stopDisposables)
    }

    /**
     * Called from onViewCreated, before any data is bound.
     */
    private fun initToolBarAndMenu() {
        binding.toolbar.run {

            // The presenter is tied to the view lifecycle, so it stops with the view and not with
            // the fragment.
            inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner).bindView(this)

            inflateMenu(R.menu.menu_sheets_acs_home)
            setOnMenuItemClickListener { onMenusItemSelected(it) }

            // The item uses an action view, so the click listener is set on that view; the
            // activated state starts from the current filter and bindData keeps it updated.
            menu.findItem(R.id.menu_sheet_filters).also {
                val view = it.requireActionView()
                sheetFilter?.let { filter ->
                    view.isActivated = filter.isFilterSet
                }
                view.setOnClickListener {
                    toggleFilterDrawer()
                }
                filterMenuItem = it
            }

            // Toggles favorite for the collection name, or for an empty name without arguments;
            // shown only with collections enabled and a collection type other than UNGROUP.
            menu.findItem(R.id.menu_sheet_collection_favorite).also {
                it.requireActionView().setOnClickListener {
                    acsSheetsViewModel.toggleFavorite(navArgs?.collectionName ?: "")
                }
                it.isVisible = acsSheetsViewModel.isSheetCollectionEnabled() &&
                    (navArgs?.collectionType != CollectionType.UNGROUP.type)

                favoriteCollectionMenuItem = it
            }

            // Shown only when the project feature flag for sheet tags is on.
            menu.findItem(R.id.menu_sheet_manage_visibility).also {
                it.isVisible = acsSheetsViewModel.projectFlags.isEnabled(IxleBexProjectFeatureFlag.ACC_SHEETS_SHOW_TAGS)
            }
        }

        // Matches the icon chosen in onViewCreated: with collections, split layouts toggle
        // collapse and others go back; without collections, the drawer opens.
        binding.navigationIcon.setOnClickListener {
            if (acsSheetsViewModel.isSheetCollectionEnabled()) {
                if (context != null && requireContext().resources.getBoolean(acsSheetsViewModel.splitResId())) {
                    navigationVM.toggleCollectionCollapseState()
                } else {
                    requireActivity().onBackPressed()
                }
            } else {
                openDrawer()
            }
        }

        // Wires search last, after the menu exists.
        setupSearchViewAction()
    }

    /**
     * Example: META_MATCH with 3 records and CONTENT_MATCH with none gives dataCount 3, visible
     * tabs titled with 3 and 0, and two pages; a list under any other key gives one page and no
     * tabs.
     */
    private fun bindData(
        sheetListModel: SheetListModel,
        layout: ItemLayout,
        displayOption: BottomSheetState
    ) {
        // Receives the list for any match type other than meta or content.
        var noSearchData: List<SearchFilterSheetRecord> = emptyList()
        // Both keys start mapped to empty lists, so the !! lookups below always find a value.
        val searchTabData = (listOf("meta", "content").associateWith { emptyList<SearchFilterSheetRecord>() }).toMutableMap()
        var dataCount = 0
        sheetListModel.sheetList.forEach { (matchType, data) ->
            dataCount += data.size
            when (matchType) {
                SheetSearchType.META_MATCH.typeName -> searchTabData["meta"] = data
                SheetSearchType.CONTENT_MATCH.typeName -> searchTabData["content"] = data
                else -> noSearchData = data
            }
        }
        val sheetsData: MutableList<List<SearchFilterSheetRecord>> = mutableListOf()
        // Tabs appear when either the meta or the content list has records; the map always holds
        // both keys.
        if (searchTabData.isNotEmpty() && searchTabData.values.any { list -> list.isNotEmpty() }) {
            binding.tabs.isVisible = true
            val sheetSearchTabTitle: MutableList<String> = mutableListOf()
            sheetSearchTabTitle.add(resources.getString(R.string.acs_sheet_search_number_title_match, searchTabData["meta"]!!.size))
            sheetSearchTabTitle.add(resources.getString(R.string.acs_sheet_search_content_match, searchTabData["content"]!!.size))
            // Meta is added before content, so page positions match SHEETS_META_TAB_INDEX and
            // SHEETS_CONTENT_TAB_INDEX, which updateSheetsData uses to pick the search type.
            for (type in listOf("meta", "content")) {
                sheetsData.add(searchTabData[type]!!)
            }
            sheetSearchTabTitleList = sheetSearchTabTitle.toList()

            updateSheetsData(sheetsData.toList(), layout, sheetListModel.filter,
                displayOption.tagsDisplay, displayOption.disciplineDisplay)
        } else {
            // Single page: tabs hidden and titles reset to blanks.
            binding.tabs.isVisible = false
            sheetSearchTabTitleList = listOf("", "")
            updateSheetsData(mutableListOf(noSearchData), layout, sheetListModel.filter,
                displayOption.tagsDisplay, displayOption.disciplineDisplay)
        }
        filterMenuItem?.actionView?.isActivated = sheetListModel.filter.isFilterSet
        favoriteCollectionMenuItem?.actionView?.isActivated = sheetListModel.isFavoriteCollection

        // The count is left out when it is zero or when a name/description filter is active; for
        // example, 12 unsearched sheets gives "Sheets (12)".
        val sheetCountNumber =
            if (dataCount == 0 || sheetListModel.filter.hasNameDescFilter()) {
                ""
            } else {
                dataCount.toString()
            }
        // With collections enabled the title is the collection name, or empty without arguments.
        val title = if (acsSheetsViewModel.isSheetCollectionEnabled()) {
            navArgs?.collectionName ?: ""
        } else {
            requireContext().getString(R.string.sheets)
        }
        binding.collapsingToolbar.title = getTitleSpannableString(title, sheetCountNumber)

        // The list-view analytics event fires only for an unsearched, unfiltered list.
        if (sheetListModel.filter.nameDescFilter.isNullOrEmpty() && !sheetListModel.filter.isFilterSet) {
            acsSheetsViewModel.analytics.acsSheets.sheetListView(
                dataCount,
                navArgs?.collectionType,
                layout
            )
        }

        // The loading view is hidden once data arrives; pager and nested scrolling are on only
        // with data, otherwise the empty state shows.
        binding.loading.visibility = View.GONE
        binding.sheetsViewPager.isVisible = dataCount > 0
        binding.nestedScrollView.isNestedScrollingEnabled = dataCount > 0
        binding.emptyStateView.isVisible = dataCount == 0
        if (dataCount == 0) {
            // With an active filter or search, the empty state offers a button that clears both;
            // otherwise it shows the generic no-sheets text with no button.
            if (sheetListModel.filter.isFilterSet ||
                !TextUtils.isEmpty(sheetListModel.filter.nameDescFilter)
            ) {
                binding.emptyStateView.buttonClickListener = {
                    clearNonSearchFilters()
                    clearSearch()
                }
                binding.emptyStateView.descriptionText = ""
                binding.emptyStateView.titleText = requireContext().resources.getString(R.string.sheet_no_found)
                binding.emptyStateView.buttonText = requireContext().resources.getString(R.string.clear_search_and_filters)
            } else {
                binding.emptyStateView.buttonClickListener = { }
                binding.emptyStateView.buttonText = ""
                binding.emptyStateView.titleText = requireContext().resources.getString(R.string.grid_no_sheets)
                binding.emptyStateView.descriptionText = requireContext().resources.getString(R.string.sheets_empty_description)
            }
        }
        // A pending tab index (from arguments, onStop or opening a sheet) is applied only when
        // both pages exist, without smooth scrolling, then reset to 0 so later rebinds don't force
        // it again.
        if (acsSheetsViewModel.currentSearchTabIndex > 0 && sheetsData.size == 2) {
            binding.sheetsViewPager.setCurrentItem(acsSheetsViewModel.currentSearchTabIndex, false)
            acsSheetsViewModel.currentSearchTabIndex = 0
        }
    }

    /**
     * Example: "Sheets" with "12" gives "Sheets (12)"; characters 0 to 6 get full size and
     * charcoal_900, and " (12)" (6 to 11) gets 0.75 size and charcoal_700.
     */
    private fun getTitleSpannableString(title: String, sheetCount: String): SpannableString {
        val fullTitle = if (sheetCount.isEmpty()) {
            title
        } else {
            "$title ($sheetCount)"
        }

        val spannable = SpannableString(fullTitle)
        spannable.setSpan(RelativeSizeSpan(1f), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.charcoal_900)),
            0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (sheetCount.isNotEmpty()) {
            spannable.setSpan(RelativeSizeSpan(0.75f), title.length, fullTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.charcoal_700)
                ),
                title.length, fullTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Returns true for handled items and false otherwise, so other handlers can process the rest.
     */
    private fun onMenusItemSelected(
        item: MenuItem
    ): Boolean {
        return when (item.itemId) {
            R.id.menu_sheet_filters -> {
                toggleFilterDrawer()
                true
            }
            // Emits the layout and stores the preference key, so displayItemLayout restores the
            // same mode on the next start.
            R.id.menu_sheet_display_grid -> {
                SheetDisplayUtils.SHEET_DISPLAY_MODE.GRID
                    .also {
                        setSheetDisplayMode(it)
                        acsSheetsViewModel.preferences.preferredSheetDisplay = it.preferenceKey
                    }
                true
            }
            R.id.menu_sheet_display_list -> {
                SheetDisplayUtils.SHEET_DISPLAY_MODE.LIST
                    .also {
                        setSheetDisplayMode(it)
                        acsSheetsViewModel.preferences.preferredSheetDisplay = it.preferenceKey
                    }
                true
            }
            // Asks the activity-scoped navigation model to show the visibility bottom sheet.
            R.id.menu_sheet_manage_visibility -> {
                navigationVM.showBottomSheetDialog.accept(true)
                true
            }
            else -> false
        }
    }

    /**
     * Looks up the DrawerLayout by an id from the files module in the activity window and opens
     * the start drawer only when it is closed.
     */
    private fun openDrawer() {
        val drawer = requireActivity().window.findViewById<DrawerLayout>(com.ixlebex.android.files.R.id.drawerLayout)
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START)
        }
    }

    private fun maybeSetSheetFilterWithIntent() {
        navArgs?.filterElements
    }

    /**
     * Toolbar and menu are set up first; the loading view stays until bindData hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolBarAndMenu()

        binding.loading.visibility = View.VISIBLE
        binding.sheetsViewPager.isVisible = false

        // Placeholder title until bindData sets the title with the count; an empty or missing
        // collection name falls back to the sheets string.
        binding.collapsingToolbar.title = if (acsSheetsViewModel.isSheetCollectionEnabled()) {
            navArgs?.collectionName
                .ifNullOrEmpty(resources.getString(R.string.sheets))
        } else {
            requireContext().getString(R.string.sheets)
        }

        // The split boolean resource marks tablet layouts, which start with a collapsed app bar
        // and nested scrolling off; bindData later enables scrolling whenever data exists.
        context?.let {
            val isTablet = it.resources.getBoolean(acsSheetsViewModel.splitResId())
            binding.appbar.setExpanded(!isTablet)
            binding.nestedScrollView.isNestedScrollingEnabled = !isTablet

            // with sheet collections: collapse icon on split layouts, back arrow otherwise;
            // without sheet collections: hamburger icon that opens the drawer
            val resId = if (acsSheetsViewModel.isSheetCollectionEnabled()) {
                if (isTablet) {
                    R.drawable.ic_expand_or_collapse_side
                } else {
                    R.drawable.ic_arrow_left
                }
            } else {
                R.drawable.ic_menu_white_24dp
            }
            val iconDrawable = ResourcesCompat.getDrawable(it.resources, resId, null)
            binding.navigationIcon.setImageDrawable(iconDrawable)
        }

        // The adapter is hosted by this fragment and stored so updateSheetsData can push pages.
        ACSSheetsViewPagerAdapter(this).also {
            acsViewPagerAdapter = it
            binding.sheetsViewPager.run {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = it
            }
            binding.sheetsViewPager.setPageTransformer(NoAnimationPageTransformer())

            // Stores the selected tab and logs the search scope only while the search bar has
            // text: page 0 is TITLE, any other page is CONTENT.
            binding.sheetsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    acsSheetsViewModel.selectedSearchTab = position
                    if (binding.searchBar.text.toString().isNotEmpty()) {
                        acsSheetsViewModel.analytics.acsSheets.sheetListSearch(
                            if (position == SHEETS_META_TAB_INDEX) {
                                ACSSheetAnalytics.SheetSearchScope.TITLE
                            } else {
                                ACSSheetAnalytics.SheetSearchScope.CONTENT
                            }
                        )
                    }
                    super.onPageSelected(position)
                }
            })

            // A limit of 2 keeps both search pages alive while switching tabs.
            binding.sheetsViewPager.offscreenPageLimit = SHEETS_TAB_SIZE

            // The updated uid only affects items built by later updateSheetsData calls.
            acsSheetsViewModel.preferences.observeLastSheetUid()
                .distinctUntilChanged().subscribe {
                    lastSheetUidStr = it
                }.addTo(viewDisposables)
        }

        binding.searchBar.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                acsSheetsViewModel.analytics.acsSheets.focusSearchBar(acsSheetsViewModel.projectUid.uidString)
            }
        }

        // Close analytics are sent only on the change from opened by this fragment to not showing.
        filtersNavigationViewModel.isShowingFilters().subscribe {
            if (isFilterOpened && !it) {
                acsSheetsViewModel.analytics.acsSheets.sheetFilterView(ACSSheetAnalytics.SheetFilterViewAction.CLOSE)
                isFilterOpened = false
            }
        }.addTo(viewDisposables)

        // Logs the column count, taken from resources for GRID and 1 for anything else, together
        // with the current orientation.
        acsSheetsViewModel.sheetLayoutBehaviorSubject.subscribe { itemLayout ->
            val sheetColumnCount = when (itemLayout) {
                ItemLayout.GRID -> requireContext().resources.getInteger(R.integer.sheet_grid_column_count)
                else -> 1
            }
            val currentOrientation = requireContext().resources.configuration.orientation

            acsSheetsViewModel.analytics.acsSheets.itemLayoutChange(sheetColumnCount, currentOrientation)
        }.addTo(viewDisposables)

        // Every expanded emission logs an expand event.
        filtersNavigationViewModel.isBottomSheetExpanded().subscribe {
            acsSheetsViewModel.analytics.acsSheets.sheetFilterView(ACSSheetAnalytics.SheetFilterViewAction.ANDROID_EXPAND)
        }.addTo(viewDisposables)

        // The position guard keeps the default tab text when the title list is shorter than the
        // page count.
        TabLayoutMediator(binding.tabs, binding.sheetsViewPager) { tab, position ->
            if (position < sheetSearchTabTitleList.size) {
                tab.text = sheetSearchTabTitleList[position]
            }
        }.attach()

        // The badge close button clears tags and other filters but keeps the search text.
        binding.filterPopup.run {
            filterCloseButton.setOnClickListener {
                filterAnalytics.clear(
                    acsSheetsViewModel.projectUid.uidString,
                    SheetFilterAnalytics.ClearFilterSource.badge
                )
                clearNonSearchFilters()
            }
        }

        // A tap re-reads the project model once and recomputes the banner visibility.
        binding.notCurrent.notCurrent.setOnClickListener {
            projectViewModel.projectModel
                .firstOrError()
                .subscribe { model ->
                    binding.notCurrent.notCurrent.isVisible =
                        (model as ProjectModel.Build).hasSyncGroupUpdate(SyncGroup.SHEETS)
                }
                .addTo(stopDisposables)
        }

        // Keeps the banner visible while the project's SHEETS sync group has an update; errors are
        // only logged.
        projectViewModel.projectModel.subscribe(
            { model ->
                binding.notCurrent.notCurrent.visibility =
                    if ((model as ProjectModel.Build).hasSyncGroupUpdate(SyncGroup.SHEETS)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            },
            { error ->
                Timber.i(error, "Project with uid ${acsSheetsViewModel.projectUid} is not found in db")
            }
        ).addTo(viewDisposables)
    }

    /**
     * Restores an existing search into the bar; without a name/description filter the pending tab
     * index is reset to 0.
     */
    private fun setupSearchViewAction() {

        sheetFilter?.let {

            if (it.hasNameDescFilter()) {
                // This runs before the text watcher below is attached, so restoring the text does
                // not start a new search.
                binding.searchBar.setText(it.nameDescFilter)
                binding.clearSearchText.visibility = if (it.nameDescFilter.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                acsSheetsViewModel.currentSearchTabIndex = 0
            }
        }

        binding.clearSearchText.setOnClickListener {
            clearSearch()
        }

        // Each edit toggles the clear button and emits the text; the 400 ms debounce runs on the
        // computation scheduler, so results come back to the main thread, and quick typing of
        // "abc" gives one doSearch("abc").
        Observable.create<String> { e ->
            binding.searchBar.doAfterTextChanged { text ->
                binding.clearSearchText.isVisible = !text.isNullOrEmpty()
                e.onNext(text?.toString() ?: "")
            }
        }.debounce(
            400.toLong(),
            TimeUnit.MILLISECONDS
        ).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    doSearch(it)
                },
                {
                    Timber.e(it)
                }
            ).addTo(viewDisposables)
    }

    /**
     * Internal so other code in the module can trigger a search; writing the name/description to
     * the repo is the only search input here.
     */
    internal fun doSearch(searchQuery: String) {
        acsSheetsViewModel.analytics.acsSheets.sheetSearch(searchQuery)
        sheetFilterRepo.setNameDesc(
            acsSheetsViewModel.projectUid.uidString,
            searchQuery
        )
    }

    /**
     * Each inner list becomes one pager page, and the list's index picks its search type.
     */
    private fun updateSheetsData(
        searchFilterSheetRecordList: List<List<SearchFilterSheetRecord>>,
        layout: ItemLayout,
        sheetFilter: SheetFilter?,
        showTag: Boolean = false,
        showDiscipline: Boolean = false
    ) {
        // the page player will sync with sheetSearchData, so we store the data in sheetSearchData but we must post non-empty data
        val sheetsData: MutableList<List<ACSSheetsData>> = mutableListOf()
        // Index 0 is META_MATCH and index 1 CONTENT_MATCH, so in the single-page case the only
        // list also gets META_MATCH.
        searchFilterSheetRecordList.forEachIndexed { index, data ->
            val items = mutableListOf<ACSSheetsData>()
            val type = when (index) {
                SHEETS_META_TAB_INDEX -> SheetSearchType.META_MATCH
                SHEETS_CONTENT_TAB_INDEX -> SheetSearchType.CONTENT_MATCH
                else -> SheetSearchType.NONE
            }

            data.forEach {
                val environment = IxleBexApp.getApp(requireContext()).environmentComponent.environment
                val resourceFetcher = IxleBexApp.getApp(requireContext()).appComponent.resourceFetcher

                // Each item knows whether it is the last opened sheet, publishes taps to the
                // selection subject, and carries the filter's tags and disciplines, which are
                // empty without a filter.
                items += ACSSheetsData(
                    it, layout, environment, resourceFetcher, it.sheet.uid == lastSheetUidStr, acsSheetsViewModel.sheetSelectPublishSubject,
                    type, sheetFilter?.tagFilters ?: emptyList(), sheetFilter?.disciplines ?: emptyList(), showTag, showDiscipline
                )
            }
            sheetsData += items
        }
        // When there are no items, neither the adapter nor sheetSearchData is updated, and
        // bindData shows the empty state instead.
        if (sheetsData.sumBy { it.size } > 0) {
            acsViewPagerAdapter?.setData(sheetsData)

            // A changed filter string resets the counter to 0, an unscrolled current sheet
            // increments it, and otherwise it stays; for example, with filter "A" then "B" it
            // becomes 0, and with the same filter and no scroll 3 becomes 4. A null previous
            // filter never resets it.
            sequenceNum = if (preFilterOption != null && sheetFilter != null && preFilterOption != sheetFilter.toString()) {
                0
            } else if (!acsSheetsViewModel.isCurrentSheetScrolled) {
                sequenceNum.inc()
            } else {
                sequenceNum
            }
            // Recorded after the comparison, so the next call compares against this post.
            preFilterOption = sheetFilter?.toString()

            acsSheetsViewModel.sheetSearchData.onNext(Optional.of(ACSSearchSheetData(
                sheetsData,
                layout,
                sequenceNum
            )))
        }
    }

    /**
     * Logs the switch and emits the layout; LIST is only the starting value, since both modes are
     * handled.
     */
    private fun setSheetDisplayMode(displayMode: SheetDisplayUtils.SHEET_DISPLAY_MODE) {
        var layout: ItemLayout = ItemLayout.LIST

        when (displayMode) {
            SheetDisplayUtils.SHEET_DISPLAY_MODE.GRID -> {
                filterAnalytics.switchLayout(acsSheetsViewModel.projectUid.uidString, SheetFilterAnalytics.LayoutType.grid)
                layout = ItemLayout.GRID
            }
            SheetDisplayUtils.SHEET_DISPLAY_MODE.LIST -> {
                filterAnalytics.switchLayout(acsSheetsViewModel.projectUid.uidString, SheetFilterAnalytics.LayoutType.list)
                layout = ItemLayout.LIST
            }
        }
        acsSheetsViewModel.sheetLayoutBehaviorSubject.onNext(layout)
    }

    /**
     * Only opens: it marks the drawer as opened by this fragment, logs, and asks the filters model
     * to show it.
     */
    private fun toggleFilterDrawer() {
        isFilterOpened = true

        acsSheetsViewModel.analytics.acsSheets.sheetFilterView(ACSSheetAnalytics.SheetFilterViewAction.OPEN)

        filtersNavigationViewModel.setIsShowingFilters(true)
    }

    /**
     * Emptying the text also fires the debounced watcher, which later calls doSearch(""); the repo
     * is also set to null right away when a name/description filter exists.
     */
    private fun clearSearch() {
        binding.searchBar.setText("")
        binding.searchBar.clearFocus()
        sheetFilter?.also {
            if (!TextUtils.isEmpty(it.nameDescFilter)) {
                sheetFilterRepo.setNameDesc(acsSheetsViewModel.projectUid.uidString, null)
            }
        }

        binding.searchBar.hideKeyboard()
    }

    /**
     * Reads the current filter once and saves a new SheetFilter with only the project and
     * collection uids plus the old search text, so every other filter is dropped; analytics get
     * the old selected count.
     */
    private fun clearNonSearchFilters() {
        sheetFilterRepo.sheetFilter(acsSheetsViewModel.projectUid.uidString)
            .firstOrError()
            .subscribe { sheetFilter ->
                val searchQuery = sheetFilter.nameDescFilter
                val filter = SheetFilter(
                    acsSheetsViewModel.projectUid.uidString,
                    sheetFilter.sheetCollectionUid
                )
                filter.nameDescFilter = searchQuery
                sheetFilterRepo.save(filter)
                acsSheetsViewModel.analytics.acsSheets.sheetFilterClear(ACSSheetAnalytics.SheetFilterClearFromType.SHEET_LIST, sheetFilter.accSelectedFiterQuantity)
            }
            .addTo(stopDisposables)
    }

    /**
     * Builds the sheet intent with the current filter, records analytics and recent searches, then
     * navigates or starts an activity.
     */
    private fun openSheetViewingPage(
        sheet: SelectedSheetData
    ) {
        val sheetModel = sheet.searchFilterSheetRecord.sheet
        val sheetRecord = sheet.searchFilterSheetRecord
        val builder = acsSheetsViewModel.sheetIntentBuilderFactory.builder()
            .sheetUid(sheetModel.uid)
            .filter(sheetFilter)

        // Resets the scroll flag and remembers the tab, so returning restores the same page and
        // the sequence number increments on the next post.
        acsSheetsViewModel.isCurrentSheetScrolled = false
        acsSheetsViewModel.currentSearchTabIndex = binding.sheetsViewPager.currentItem

        // A title or description match is reported as METADATA and a content-only one as
        // SHEET_TEXT; any match passes the section label when one is set.
        val matchType = if (!sheetRecord.hasTitleMatch &&
            !sheetRecord.hasDescriptionMatch &&
            sheetRecord.contentMatchCount <= 0
        ) {
            // With no match at all, as in an unsearched list, the type is still SHEET_TEXT and no
            // section label is set.
            SheetSearchAnalytics.MatchType.SHEET_TEXT
        } else {
            if (sheet.searchSectionLabel != SheetSearchType.NONE) {
                builder.selectedSheetSection(sheet.searchSectionLabel.typeName)
            }
            if (sheetRecord.hasTitleMatch || sheetRecord.hasDescriptionMatch) SheetSearchAnalytics.MatchType.METADATA
            else SheetSearchAnalytics.MatchType.SHEET_TEXT
        }

        // The search query is passed to the sheet only when its content matched.
        if (sheetRecord.contentMatchCount > 0) {
            builder.activeSearchQuery(sheetFilter?.nameDescFilter)
        }

        acsSheetsViewModel.analytics.acsSheets.searchResultClicked(
            sheetModel.projectUid,
            sheetModel.uid,
            sheetRecord.queryString,
            matchType
        )

        // A non-empty query string is marked as recently used.
        if (sheet.searchFilterSheetRecord.queryString.isNotEmpty()) {
            acsSheetsViewModel.recentlySheetSearchRepository.markUsed(sheet.searchFilterSheetRecord.queryString)
        }

        val intent = builder.build(requireContext())
        // With the navigation flag on, the intent's extras become the destination arguments;
        // otherwise the intent starts an activity.
        if (acsSheetsViewModel.localFlags.isEnabled(LocalFlag.ENABLE_ACS_FRAGMENT_NAVIGATION)) {
            findNavController().navigate(R.id.navigation_sheet, intent.extras)
        } else {
            startActivity(intent)
        }
    }

    override fun onStop() {
        // Drops onStart subscriptions and saves the current tab, so bindData restores it after the
        // next start.
        stopDisposables.clear()
        acsSheetsViewModel.currentSearchTabIndex = binding.sheetsViewPager.currentItem

        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears view subscriptions after the view is destroyed, so none outlives the binding.
        viewDisposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the counter and the refresh flag that onCreate restores.
        outState.putInt(SHEETS_SEQ_NUM, sequenceNum)
        outState.putBoolean(DID_REFRESH_PROJECT_UPDATE_STATE_RUN, didRefreshProjectUpdateStateRun)
    }

    /**
     * Starts the global sync with the app's foundation context and marks it done, so onStart skips
     * it later.
     */
    private fun refreshProjectUpdateState() {
        val app = requireContext().ixleBexApp
        GlobalSyncUtil.start(requireContext(), app.pgFoundationContext)
        didRefreshProjectUpdateStateRun = true
    }

    /**
     * Tab indices match the order bindData adds pages, and SHEETS_TAB_SIZE is the pager's
     * offscreen limit.
     */
    companion object {
        private const val DID_REFRESH_PROJECT_UPDATE_STATE_RUN = "did_refresh_project_update_state_run"
        const val SHEETS_SEQ_NUM = "sheets_seq_num"
        const val SHEETS_META_TAB_INDEX = 0
        const val SHEETS_CONTENT_TAB_INDEX = 1
        const val SHEETS_TAB_SIZE = 2
    }
}
