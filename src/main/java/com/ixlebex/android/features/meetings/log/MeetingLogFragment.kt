/*
 * Shows the project's meeting list with a search box, a filter menu item and an empty state, and
 * sends taps on a meeting to the activity-shared navigation model. The fragment's own Mobius model
 * supplies the render data. The activity-scoped models are shared with other screens: navigation,
 * the filters panel and the filter Mobius. In onViewCreated the toolbar, menu and search are wired
 * up and three Rx pipelines start, and the disposables are cleared again in onDestroyView. Callers
 * supply the fragment's arguments through attachArguments. When the screen is top-level,
 * setHamburgerMenuListener must be called before the view is created.
 */
package com.ixlebex.android.features.meetings.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.MeetingNavigationSource
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.widget.SearchInflater
import com.ixlebex.android.R
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.interfaces.HamburgerMenuHost
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.features.meetings.analytics.MeetingLogAnalytics
import com.ixlebex.android.meetings.databinding.FragmentMeetingLogBinding
import com.ixlebex.android.meetings.filter.MeetingFilterMobius
import com.ixlebex.android.meetings.log.MeetingLogMobius
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FragmentKey(MeetingLogFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class MeetingLogFragment @Inject constructor(
    private val viewModelFactory: MeetingLogMobius.Factory,
    private val projectFlags: ProjectFlags,
    private var meetingLogAnalytics: MeetingLogAnalytics,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
) : Fragment(R.layout.fragment_meeting_log), HamburgerMenuHost {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentMeetingLogBinding? = null
    private var hamburgerMenuListener: HamburgerMenuHost.Listener? = null

    private val binding: FragmentMeetingLogBinding
        get() = _binding!!

    // Specifies that we need to scroll to the selected position of the RecyclerView the next time
    // changes are submitted. This is used to support scrolling back to the current meeting
    // in the item list.
    internal var shouldScroll = false
    /**
     * Index that performScroll passes to the RecyclerView; it stays -1 until other code assigns
     * it.
     */
    internal var selectedPosition = -1

    private val disposables = CompositeDisposable()
    /**
     * The list model is scoped to this fragment, while the next three are scoped to the activity
     * so that sibling screens see the same instances.
     */
    private val viewModel: MeetingLogMobius by viewModels { viewModelFactory }
    private val navigationViewModel: MeetingNavigationViewModel by viewModels({ requireActivity() })
    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels({ requireActivity() })
    private val meetingFilterMobius: MeetingFilterMobius by viewModels({ requireActivity() }) { viewModelFactory }
    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * A BehaviorRelay replays the last menu to new subscribers, so the render pipeline can start
     * once the menu has been pushed.
     */
    private val menuRelay = BehaviorRelay.create<Menu>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner).bindView(binding.appBarLayout.menuHost)
        if (isTopLevel) {
            // Throws IllegalStateException if no listener was registered before the view was
            // created.
            check(hamburgerMenuListener != null) {
                "When used as a top-level Fragment with a hamburger menu instead of UP button, hamburgerMenuListener must not be null."
            }
            binding.appBarLayout.navigationIcon = R.drawable.ic_menu
            binding.appBarLayout.setNavigationIconClickListener {
                hamburgerMenuListener?.onHamburgerMenuClicked()
            }
        } else {
            binding.appBarLayout.navigationIcon = R.drawable.ic_material_back_button
            binding.appBarLayout.setNavigationIconClickListener {
                requireActivity().onBackPressed()
            }
        }

        binding.appBarLayout.inflateMenu(R.menu.menu_meetings_log)
        // Handles only the filters item, which opens the filters panel; every other id falls
        // through to the fragment's default handling.
        val onMenuItemClickListener = Toolbar.OnMenuItemClickListener {
            when (it.itemId) {
                R.id.filters -> {
                    filtersNavigationViewModel.setIsShowingFilters(true)
                    true
                }
                else -> super.onOptionsItemSelected(it)
            }
        }
        val menu = binding.appBarLayout.menu
        val filterMenuItem = menu.findItem(R.id.filters)
        // The filter item shows an action view, so taps on that view are routed into the same
        // listener as a normal item click.
        filterMenuItem.requireActionView().setOnClickListener {
            onMenuItemClickListener.onMenuItemClick(filterMenuItem)
        }
        // Search and filter start hidden until the first non-loading data arrives.
        updateMenu(menu, false, false)

        // Pushed only after inflation, so the render pipeline below never gets a menu without the
        // filters item.
        menuRelay.accept(menu)

        setupSearch()

        // combineLatest emits only after all three sources have emitted, then again on any change,
        // and emissions are ignored while loading. For example, 3 filtered items from 10
        // unfiltered give count 3 and the list is shown; 0 filtered items show the empty state
        // instead.
        Observables
            .combineLatest(
                viewModel.renderDataStream,
                navigationViewModel.meetingSelection,
                menuRelay
            ).subscribe { (data, selectionData, currentMenu) ->
                if (!data.isLoading) {
                    // Uses the unfiltered list, so a search or filter that matches nothing still
                    // counts as having meetings and keeps the search and filter controls visible.
                    navigationViewModel.setHasMeetings(data.unfilteredListNotEmpty)
                    updateMenu(currentMenu, data.unfilteredListNotEmpty, data.isFiltered)
                    binding.appBarLayout.displayCount = data.logItems.count()
                    binding.appBarLayout.showCountText = true
                    if (data.logItems.isEmpty()) {
                        binding.emptyStateView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.emptyStateView.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE

                        binding.recyclerView.withModels(
                            MeetingLogModels(data, this@MeetingLogFragment, selectionData)
                        )
                    }
                }
            }.addTo(disposables)

        // A blank query counts as not searching. If there is a query or any meetings, the empty
        // state offers a reset of search and filters; otherwise it shows the plain no-meetings
        // text.
        Observables.combineLatest(
            searchViewModel.searchQuery
                .map { it.isNotBlank() }
                .distinctUntilChanged(),
            navigationViewModel.hasMeetings().distinctUntilChanged(),
            { isSearching, hasMeetings ->
                bindEmptyState(isSearching || hasMeetings)
            }
        ).subscribe().addTo(disposables)

        // The analytics fields are filled before it is added as an observer of the view lifecycle,
        // so they are set before any lifecycle callbacks reach it.
        val lifecycle = viewLifecycleOwner.lifecycle
        meetingLogAnalytics.search = searchViewModel
        meetingLogAnalytics.openedViaDeepLink = openedViaDeepLinkArg
        meetingLogAnalytics.referrerType = refType
        lifecycle.addObserver(meetingLogAnalytics)
    }

    override fun setHamburgerMenuListener(listener: HamburgerMenuHost.Listener) {
        hamburgerMenuListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is not attached here; the fragment attaches
        // the returned view itself.
        _binding = FragmentMeetingLogBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable when the view is created again.
        // Clearing before nulling the binding stops pipelines from touching a null binding.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * show controls both the search input and the filter item. The filter item also needs the
     * project flag, and its action view is marked activated while filters are applied.
     */
    private fun updateMenu(menu: Menu, show: Boolean, isFiltersOn: Boolean) {
        binding.appBarLayout.showSearchInput = show
        menu.findItem(R.id.filters)?.let {
            it.isVisible = show && projectFlags.isEnabled(ProjectFlag.MEETINGS_GG_FILTERS)
            it.requireActionView().isActivated = isFiltersOn
        }
    }

    private fun setupSearch() {
        binding.appBarLayout.setSearchInputHint(R.string.meeting_search_meetings_hint)
        // Each keystroke updates the query and the searching flag; submit does nothing.
        binding.appBarLayout.queryTextListener =
            object : SearchInflater.QueryTextListener {
                override fun onQueryTextSubmit(query: String) = Unit
                override fun onQueryTextChange(query: String) {
                    searchViewModel.setSearchQuery(query)
                    searchViewModel.setIsSearching(query.isNotBlank())
                }
            }
        // The query is trimmed and deduplicated, and skip(1) drops the first distinct value.
        // Debouncing on the main thread then sends only the value that holds steady for 400 ms.
        // For example, typing "ab" then "abc" within 400 ms forwards only "abc".
        searchViewModel.searchQuery
            .map {
                it.toString().trim()
            }
            .distinctUntilChanged()
            .skip(1)
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { query: String ->
                viewModel.searchChanged(query)
            }.addTo(disposables)
    }

    /**
     * Does nothing unless a scroll was requested. When the fragment is not visible, the scroll is
     * posted to the view's queue, and it is dropped if there is no view.
     */
    internal fun scrollToSelectedItem() {
        if (shouldScroll) {
            if (isVisible) {
                performScroll()
            } else {
                view?.post { performScroll() }
            }
        }
    }

    private fun performScroll() {
        // Reads the nullable binding, so a posted call that runs after onDestroyView skips the
        // scroll but still clears the request flag.
        _binding?.recyclerView?.scrollToPositionIfNotCompletelyVisible(
            selectedPosition,
            resources.getDimensionPixelOffset(R.dimen.meeting_list_scroll_offset)
        )
        shouldScroll = false
    }

    /**
     * Hides the keyboard first, then asks the shared navigation model to open the meeting, tagged
     * with the meeting-list source.
     */
    internal fun displayDetails(item: MeetingLogMobius.LogItem) {
        hideKeyboard(true)
        navigationViewModel.navigateToDetails(
            MeetingNavigationViewModel.SelectedMeeting(
                item.uid,
                item.numInSeries,
                item.title,
                MeetingNavigationSource.MEETING_LIST
            )
        )
    }

    private fun bindEmptyState(isSearchingOrFiltering: Boolean) {
        binding.emptyStateView.let {
            // This local is true when the resource flag is false.
            val isSplitView = !isSplitView()
            if (isSearchingOrFiltering) {
                it.descriptionText = getString(R.string.meeting_details_empty_state_description_search)
                it.titleText = getString(R.string.meeting_details_empty_state_title_search)
                it.buttonText = getString(R.string.meeting_details_empty_state_button_search)
                it.buttonClickListener = {
                    resetSearchAndFilters()
                }
            } else {
                it.descriptionText = getString(R.string.meeting_log_empty_state_description)
                it.titleText = (
                    if (isSplitView) {
                        getString(R.string.meeting_details_empty_state_title_no_meetings)
                    } else {
                        null
                    }
                )
                it.buttonText = null
                it.buttonClickListener = null
            }

            // The illustration is set only when the local above is true; otherwise the image is
            // cleared.
            it.imageSrc = (
                if (isSplitView) {
                    R.drawable.illustration_pages_photo_grey
                } else {
                    null
                }
            )
        }
    }

    /**
     * Clears the search input and then every filter, which is what the search empty-state button
     * invokes.
     */
    private fun resetSearchAndFilters() {
        resetSearch()
        resetFilters()
    }

    private fun resetSearch() {
        binding.appBarLayout.clearSearchInputText()
        binding.appBarLayout.getSearchEditText()?.clearFocus()
    }

    private fun resetFilters() {
        meetingFilterMobius.action(MeetingFilterMobius.Action.ClearAllFilters)
    }

    private fun isSplitView() = resources.getBoolean(R.bool.is_master_detail_split)

    /**
     * Lazy, so it is read on first use in onViewCreated; requireArguments throws if no arguments
     * were set, and a missing key gives null.
     */
    private val refType: ReferrerType? by lazy { requireArguments().getSerializable(ARG_MEETING_REFERRER_TYPE) as ReferrerType? }
    /**
     * The literal key must match the one written in attachArguments.
     */
    private val isTopLevel: Boolean by lazy { requireArguments().getBoolean("isTopLevel", false) }
    private val openedViaDeepLinkArg: Boolean by FragmentBooleanArgument(ARG_OPENED_VIA_DEEP_LINK)

    companion object {
        const val ARG_MEETING_REFERRER_TYPE = "meetingReferrerType"
        const val ARG_OPENED_VIA_DEEP_LINK = "ARG_OPENED_VIA_DEEP_LINK"

        // Merges the values into any existing arguments, or creates a new Bundle. putAll
        // overwrites these three keys and keeps the others. apply returns the fragment so the call
        // can be chained.
        fun MeetingLogFragment.attachArguments(
            referrerType: ReferrerType?,
            openedViaDeepLink: Boolean,
            isTopLevel: Boolean
        ) = apply {
            val args = arguments ?: Bundle().also { arguments = it }
            args.putAll(
                Bundle().apply {
                    putSerializable(ARG_MEETING_REFERRER_TYPE, referrerType)
                    putBoolean(ARG_OPENED_VIA_DEEP_LINK, openedViaDeepLink)
                    putBoolean("isTopLevel", isTopLevel)
                }
            )
        }
    }
}
