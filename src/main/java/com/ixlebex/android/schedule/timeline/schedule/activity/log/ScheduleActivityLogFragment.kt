/*
 * Shows one schedule's activity log: a toolbar with filter and info items, a search box,
 * All/Day/Week/Month range tabs with previous/next arrows, and the activity list. Render state
 * from viewModel.renderDataStream is combined with the activity-wide selection and the inflated
 * toolbar menu to drive the list, count, tabs, range title and visibility of the loading and empty
 * views. A second combined stream picks the empty-state copy from search, filter and
 * hasActivities. User input flows back out: search text is debounced into viewModel.searchChanged,
 * while tab, arrow and reset taps become actions on the filter view model shared with the
 * enclosing log-details fragment. Subscriptions are made in onViewCreated and cleared in
 * onDestroyView, and attachArguments must supply the schedule uid and name before the fragment
 * reads them.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.widget.AlloyTabLayout
import com.ixlebex.alloy.widget.SearchInflater
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.domain.schedule.path
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.FragmentScheduleActivityLogBinding
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.RangeFilterType.All
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.RangeFilterType.Day
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.RangeFilterType.Month
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder.RangeFilterType.Week
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterMobius
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityLogAnalytics
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Constructor-injected and contributed to an activity-scoped Fragment multibinding keyed by this
 * class, so it is built with its factory and analytics dependencies supplied.
 */
@FragmentKey(ScheduleActivityLogFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class ScheduleActivityLogFragment @Inject constructor(
    private val mobiusFactory: ScheduleActivityLogMobius.Factory,
    private val analytics: ScheduleActivityLogAnalytics
) : Fragment(R.layout.fragment_schedule_activity_log) {

    /**
     * Both values are delegated to the arguments bundle under the companion keys, so
     * attachArguments must have stored them before the first read.
     */
    private val scheduleUid: String by FragmentStringArgument(ARG_SCHEDULE_UID)
    private val scheduleName: String by FragmentStringArgument(ARG_SCHEDULE_NAME)

    /**
     * The shared factory is given this fragment's scheduleUid just before it creates the view
     * model, which is scoped to this fragment.
     */
    private val viewModel by viewModels<ScheduleActivityLogMobius>(
        factoryProducer = { mobiusFactory.apply { scheduleUid = this@ScheduleActivityLogFragment.scheduleUid } }
    )

    /**
     * Activity-scoped, so the selection, hasActivities and navigation requests are shared with
     * other fragments of the same activity.
     */
    private val navigationViewModel by viewModels<ScheduleActivityNavigationViewModel>(
        ownerProducer = { requireActivity() }
    )

    /**
     * Scoped to the enclosing BaseLogDetailsFragment found from this fragment, so opening filters
     * here acts on that ancestor's state.
     */
    private val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Also scoped to the ancestor, so range tabs, arrows and reset buttons act on filter state
     * held above this fragment.
     */
    private val scheduleActivityFilterMobius by viewModels<ScheduleActivityFilterMobius>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) },
        factoryProducer = { mobiusFactory.apply { scheduleUid = this@ScheduleActivityLogFragment.scheduleUid } }
    )

    private val binding by viewBinding(FragmentScheduleActivityLogBinding::bind)

    /**
     * Fragment-scoped; its query feeds the debounced search, the empty-state stream and analytics.
     */
    private val searchViewModel by viewModels<SearchViewModel>()

    /**
     * Replaced on every loaded state; getWbsPath reads it when list rows ask for their path.
     */
    private var activityNameMap = ActivityNameMap()

    /**
     * Assigned in setupQuickFilters, which runs before the render subscription selects them; the
     * tab listener matches tabs against these by identity.
     */
    private lateinit var tabAll: TabLayout.Tab
    private lateinit var tabDay: TabLayout.Tab
    private lateinit var tabMonth: TabLayout.Tab
    private lateinit var tabWeek: TabLayout.Tab

    /**
     * Receives the toolbar menu once it is inflated and replays it to combineLatest, so no render
     * runs before the menu exists.
     */
    private val menuRelay: BehaviorRelay<Menu> = BehaviorRelay.create()

    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts the next view's
     * subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val scrollViewModel by viewModels<ScheduleActivityLogScrollViewModel>(
        ownerProducer = { requireActivity() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation icon is resolved from the theme's homeAsUpIndicator attribute, so it
        // follows the current theme.
        binding.appBarLayout.findViewById<Toolbar>(R.id.toolbarLarge).apply {
            val typedValue = TypedValue()
            requireContext().theme.resolveAttribute(android.R.attr.homeAsUpIndicator, typedValue, true)
            navigationIcon = ContextCompat.getDrawable(requireContext(), typedValue.resourceId)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            inflateMenu(R.menu.menu_schedule_activity_log)
            val menuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.filters -> {
                        filtersNavigationViewModel.setIsShowingFilters(true)
                        true
                    }
                    else -> super.onOptionsItemSelected(menuItem)
                }
            }
            // The filters item uses an action view, which takes the clicks itself, so its click is
            // forwarded by hand to the same listener the menu would use.
            menu.findItem(R.id.filters).apply {
                with(requireActionView()) {
                    setOnClickListener { menuItemClickListener.onMenuItemClick(this@apply) }
                }
            }
            menu.findItem(R.id.info).setOnMenuItemClickListener { showScheduleDetails() }
            // Search and filters stay hidden until the first loaded state calls updateMenu with
            // show set to true.
            updateMenu(menu, false, false)
            menuRelay.accept(menu)
        }

        setupSearch()
        setupQuickFilters()

        // combineLatest waits until all three sources have emitted once, then re-renders on any
        // change; a new selection re-runs withModels so the highlighted row follows it.
        Observables.combineLatest(
            viewModel.renderDataStream,
            navigationViewModel.scheduleActivitySelection,
            menuRelay
        )
            .subscribe { (state, selectedItem, menu) ->
                val isLoading = state.isLoading

                // Feeds the shared hasActivities value that the empty-state stream below reads.
                navigationViewModel.setHasActivities(state.hasActivities)

                binding.loading.isVisible = isLoading
                // The empty view shows only for a loaded state with zero items; while loading, the
                // list is hidden and the spinner shown.
                binding.emptyStateView.isVisible = !isLoading && state.items.isEmpty()
                binding.recyclerView.isVisible = !isLoading

                if (!isLoading) {
                    binding.appBarLayout.displayCount = state.items.size

                    binding.appBarLayout.showCountText = true

                    updateMenu(menu, true, state.isFiltering)

                    activityNameMap = state.activityNameMap

                    scrollViewModel.lastFilterChangedCount = state.filterChangedCount

                    // Each row is keyed by its activity uid; only the last row lacks a separator,
                    // e.g. with 3 items, indices 0 and 1 get one.
                    binding.recyclerView.withModels {
                        state.items.forEachIndexed { index, activity ->
                            scheduleActivityLogItem(
                                item = activity.item,
                                isSelected = selectedItem.scheduleActivity?.uid == activity.uid,
                                showSeparator = index < state.items.size - 1,
                                wbsPathProvider = { getWbsPath(it) },
                                clickHandler = { displayDetails(it) }
                            ) {
                                id(activity.uid)
                            }
                        }
                    }
                }

                // Runs even while loading, so the selected tab and range title always match the
                // current filter range.
                val rangeFilter = state.filter.filterData.filter.filterRange
                binding.tabLayout.selectTab(
                    when (rangeFilter.type) {
                        All -> tabAll
                        Day -> tabDay
                        Week -> tabWeek
                        Month -> tabMonth
                    }
                )
                // Arrows and range title are hidden for All, which has no range to step through.
                binding.rangeNavigator.isVisible = rangeFilter.type != All
                binding.navigatorTitle.text = rangeFilter.title(resources)
            }
            .addTo(disposables)

        // Each input is passed through distinctUntilChanged, so the empty-state copy is rebuilt
        // only when the searching flag, the filter pair or hasActivities changes; the combiner
        // does the binding and subscribe only keeps the stream alive.
        Observables.combineLatest(
            searchViewModel.searchQuery
                .map { it.isNotBlank() }
                .distinctUntilChanged(),
            viewModel.renderDataStream
                .map { state -> state.isFiltering to state.filter.filterData.filter.filterRange }
                .distinctUntilChanged(),
            navigationViewModel.hasActivities()
                .distinctUntilChanged()
        ) { isSearching, (isFiltered, filterRange), hasActivities ->
            bindEmptyState(
                isSearching = isSearching,
                isFiltered = isFiltered,
                hasActivities = hasActivities,
                filterRange = filterRange,
            )
        }
            .subscribe()
            .addTo(disposables)

        // Analytics gets the search view model and schedule uid before it joins the view
        // lifecycle, so they are set from its first callback.
        viewLifecycleOwner.lifecycle.apply {
            analytics.search = searchViewModel
            analytics.currentScheduleUid = scheduleUid
            addObserver(analytics)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * show gates both the search input and the filters item; isFiltersOn marks the filter action
     * view activated, and a missing item is skipped.
     */
    private fun updateMenu(menu: Menu, show: Boolean, isFiltersOn: Boolean) {
        binding.appBarLayout.showSearchInput = show
        val item = menu.findItem(R.id.filters)
        item?.apply {
            isVisible = show
            requireActionView().isActivated = isFiltersOn
        }
    }

    /**
     * Hides the keyboard before navigating, then passes the row's ids and name to the shared
     * navigation view model as the new selection.
     */
    private fun displayDetails(item: ScheduleActivityLogModel) {
        hideKeyboard(true)
        navigationViewModel.navigateToDetails(
            ScheduleActivityNavigationViewModel.SelectedScheduleActivity(
                scheduleUid = scheduleUid,
                uid = item.uid.uidString,
                uniqueId = item.uniqueId,
                sequentialId = item.sequentialId,
                title = item.name
            )
        )
    }

    /**
     * Example: activities exist, nothing searched or filtered, Week range: shows the "no results
     * for specified week" title with a button that resets the range to All. When searching or
     * filtering, it shows the search copy and a button that clears both. With no activities at
     * all, it shows generic copy and no button. In split view the title and illustration are
     * dropped where the branches set them to null.
     */
    private fun bindEmptyState(
        isSearching: Boolean,
        isFiltered: Boolean,
        hasActivities: Boolean,
        filterRange: ScheduleActivityFilterDataHolder.RangeFilter,
    ) {

        binding.emptyStateView.apply {

            val isSplit = isSplitView()

            when {
                hasActivities -> {

                    if (!isFiltered && !isSearching && filterRange.type != All) {
                        val titleText = when (filterRange.type) {
                            Day -> R.string.schedule_activity_empty_state_title_no_results_for_specified_day
                            Week -> R.string.schedule_activity_empty_state_title_no_results_for_specified_week
                            Month -> R.string.schedule_activity_empty_state_title_no_results_for_specified_month
                            All -> R.string.schedule_activity_empty_state_title_search
                        }
                        this.titleText = getString(titleText)

                        descriptionText = getString(R.string.schedule_activity_empty_state_no_activities_to_display_description)
                        buttonText = getString(R.string.schedule_activity_empty_state_show_all_activities)
                        buttonClickListener = { resetRangeFilter() }
                    } else {
                        titleText = getString(R.string.schedule_activity_empty_state_title_search)
                        descriptionText = getString(R.string.schedule_activity_empty_state_description_search)
                        buttonText = getString(R.string.schedule_activity_empty_state_clear_filters)
                        buttonClickListener = { resetSearchAndFilters() }
                    }
                }
                else -> {
                    titleText = if (!isSplit) getString(R.string.schedule_activity_empty_state_no_activities_to_display_title) else null
                    descriptionText = getString(R.string.schedule_activity_empty_state_no_activities_to_display_description)
                    buttonText = null
                    buttonClickListener = null
                }
            }
            imageSrc =
                if (!isSplit) R.drawable.illustration_pages_photo_grey
                else null
        }
    }

    /**
     * Returns true so the menu treats the click as handled.
     */
    private fun showScheduleDetails(): Boolean {
        navigationViewModel.showScheduleDetails(scheduleUid)
        return true
    }

    /**
     * Clears the search input first, then sends ClearAllFilters.
     */
    private fun resetSearchAndFilters() {
        resetSearch()
        resetFilters()
    }

    /**
     * Choosing All also hides the range arrows once the new state renders.
     */
    private fun resetRangeFilter() {
        scheduleActivityFilterMobius.action(ScheduleActivityFilterMobius.Action.FilterByRange(All))
    }

    private fun resetSearch() {
        binding.appBarLayout.clearSearchInputText()
        binding.appBarLayout.getSearchEditText()?.clearFocus()
    }

    private fun resetFilters() {
        scheduleActivityFilterMobius.action(ScheduleActivityFilterMobius.Action.ClearAllFilters)
    }

    /**
     * Resolves the item's wbsIdPath through the latest activityNameMap and turns a null result
     * into an empty string.
     */
    fun getWbsPath(item: ScheduleActivityLogModel): String {
        return activityNameMap.path(item.wbsIdPath, resources).orEmpty()
    }

    /**
     * The hint names the schedule; each keystroke updates searchViewModel at once, so the empty
     * state reacts before the debounced query reaches viewModel.
     */
    private fun setupSearch() {
        binding.appBarLayout.searchInputHint =
            getString(R.string.schedule_activity_search_schedule_name, scheduleName)
        binding.appBarLayout.queryTextListener =
            object : SearchInflater.QueryTextListener {
                override fun onQueryTextChange(query: String) {
                    with(searchViewModel) {
                        setSearchQuery(query)
                        setIsSearching(query.isBlank().not())
                    }
                }

                override fun onQueryTextSubmit(query: String) {
                    // no-op
                }
            }

        // skip(1) drops the first distinct query after subscribing, so the current text is not
        // re-sent; debounce waits 400 ms of quiet on the main thread, so typing "a", "ab", "abc"
        // quickly sends only "abc".
        searchViewModel.searchQuery
            .map { it.toString() }
            .distinctUntilChanged()
            .skip(1)
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { query ->
                viewModel.searchChanged(query)
            }
            .addTo(disposables)
    }

    /**
     * Tabs are added in the order All, Day, Week, Month; a tab matching none of the four falls
     * back to All.
     */
    private fun setupQuickFilters() {
        binding.tabLayout.apply {
            tabAll = newTab().setText(R.string.schedule_activity_tab_all).also(::addTab)
            tabDay = newTab().setText(R.string.schedule_activity_tab_day).also(::addTab)
            tabWeek = newTab().setText(R.string.schedule_activity_tab_week).also(::addTab)
            tabMonth = newTab().setText(R.string.schedule_activity_tab_month).also(::addTab)
            addOnAlloyTabSelectedListener(
                object : AlloyTabLayout.OnAlloyTabSelectedListener {
                    override fun onAlloyTabSelected(tab: TabLayout.Tab) {
                        scheduleActivityFilterMobius.action(
                            ScheduleActivityFilterMobius.Action.FilterByRange(
                                when (tab) {
                                    tabAll -> All
                                    tabDay -> Day
                                    tabWeek -> Week
                                    tabMonth -> Month
                                    else -> All
                                }
                            )
                        )
                    }
                }
            )
        }
        // Arrows step the current range forward or back through the shared filter view model.
        binding.rightNavigatorButton.setOnClickListener {
            scheduleActivityFilterMobius.action(ScheduleActivityFilterMobius.Action.FilterNextRange)
        }
        binding.leftNavigatorButton.setOnClickListener {
            scheduleActivityFilterMobius.action(ScheduleActivityFilterMobius.Action.FilterPreviousRange)
        }
    }

    /**
     * Scrolling to the top takes precedence over scrolling to the selected row; when the fragment
     * is not visible, the scroll is posted to the view's queue so it runs later.
     */
    fun scrollToSelectedItem() {
        if (scrollViewModel.shouldScrollToTop) {
            binding.recyclerView.scrollToPosition(0)
        } else if (scrollViewModel.shouldScroll) {
            if (isVisible) {
                performScroll()
            } else {
                view?.post { performScroll() }
            }
        }
    }

    private fun performScroll() {
        binding.recyclerView.scrollToPositionIfNotCompletelyVisible(
            position = scrollViewModel.selectedPosition,
            offset = resources.getDimensionPixelOffset(R.dimen.schedule_activity_list_scroll_offset)
        )
        // The flag is reset after scrolling, so a second call does not move the list again until
        // shouldScroll is set anew.
        scrollViewModel.shouldScroll = false
    }

    /**
     * Read from a boolean resource, so the answer can differ by device configuration.
     */
    private fun isSplitView(): Boolean {
        return resources.getBoolean(R.bool.is_master_detail_split)
    }

    companion object {

        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
        private const val ARG_SCHEDULE_NAME = "ARG_SCHEDULE_NAME"

        /**
         * Merges both values into any existing arguments, creating a bundle if none exists, and
         * returns the fragment so the call can be chained.
         */
        fun ScheduleActivityLogFragment.attachArguments(
            scheduleUid: String,
            scheduleName: String
        ) = apply {
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_SCHEDULE_UID, scheduleUid)
                    putString(ARG_SCHEDULE_NAME, scheduleName)
                }
            )
        }
    }
}
