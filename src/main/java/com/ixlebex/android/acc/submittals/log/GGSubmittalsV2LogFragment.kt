/*
 * Shows the submittals log as a Compose list inside a view-based layout whose app bar carries
 * search, a filters action, an item count and an empty state. Search text goes from the search
 * view model through a debounce into Search actions, and filter screen output becomes SetFilter
 * actions on the log view model. That model's render stream drives the Compose list and, combined
 * with the inflated menu, the spinner, menu state, empty state and count. Row clicks and filter
 * opening go through view models shared with the ancestor log-details fragment. Subscriptions
 * start in onViewCreated and are cleared in onDestroyView, before the binding is released.
 */
package com.ixlebex.android.acc.submittals.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.SearchInflater
import com.ixlebex.android.acc.submittals.GGSubmittalItemHeader
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius
import com.ixlebex.android.components.compose.listitem.ListItemContainer
import com.ixlebex.android.components.submittalsgg.GGSubmittalStatusDisplay
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.components.utils.ComposeStatusColors
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.submittals.databinding.FragmentGgSubmittalLogV2Binding
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.UserInteractionEventGenerator
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.project.SubmittalsUserInteraction
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Built by injection, so the host must create it through a fragment factory that supplies these
 * dependencies rather than the default no-argument constructor.
 */
class GGSubmittalsV2LogFragment @Inject constructor(
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val viewModelFactory: GGSubmittalV2LogMobius.Factory,
    private val submittalFiltersViewModelFactory: GGSubmittalFiltersMobius.Factory,
    private val projectUid: ProjectUid,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
) : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so binding throws if read outside the
     * view's lifetime.
     */
    private var _binding: FragmentGgSubmittalLogV2Binding? = null
    internal val binding get() = _binding!!

    /**
     * Created once in onCreate and kept across view recreation; each non-empty render updates the
     * interaction's attributes and asks the generator for an event.
     */
    private var loadTimeEventGenerator: UserInteractionEventGenerator? = null
    private var loadTimeInteraction: SubmittalsUserInteraction.LogLoad? = null

    /**
     * Holds a boolean resource id, stored by attachArguments; the value 0 is treated as no setting
     * in onViewCreated.
     */
    private val showShortEmptyStateRes: Int by FragmentIntArgument(ARG_SHOW_SHORT_EMPTY_STATE)
    private val viewModel: GGSubmittalV2LogMobius by viewModels { viewModelFactory }
    /**
     * Scoped to the ancestor log-details fragment, so the filter screen and this list read and
     * write the same instance.
     */
    internal val submittalFiltersViewModel: GGSubmittalFiltersMobius by viewModels({
        BaseLogDetailsFragment.getAsAncestorFrom(this)
    }) { submittalFiltersViewModelFactory }

    /**
     * Shared through the same ancestor, so the selection highlight and detail navigation stay in
     * step with the details pane.
     */
    private val navigationViewModel: GGSubmittalNavigationViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Scoped to this fragment; onCreate seeds it from the log view model's saved query.
     */
    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * A behavior relay replays the latest menu, so the render subscription can pair each model
     * with the menu whether the menu arrives before or after the data.
     */
    private val menuRelay: BehaviorRelay<Menu> = BehaviorRelay.create()

    private val disposables = CompositeDisposable()
    /**
     * Starts at RecyclerView.NO_POSITION, meaning no row is selected.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    companion object {
        private const val ARG_SHOW_SHORT_EMPTY_STATE = "ARG_SHOW_SHORT_EMPTY_STATE"
    }

    /**
     * Creates the argument bundle only when none exists, then merges the key in and returns this
     * for chaining; call it before the fragment is attached, since replacing arguments afterwards
     * is not allowed by the framework.
     */
    fun attachArguments(showShortEmptyStateRes: Int): GGSubmittalsV2LogFragment {
        if (arguments == null) {
            arguments = Bundle()
        }
        requireArguments().putAll(bundleOf(ARG_SHOW_SHORT_EMPTY_STATE to showShortEmptyStateRes))
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interaction and its generator are made here, before any view exists, and are reused
        // for every load event this fragment reports.
        val logLoad = SubmittalsUserInteraction.logLoad()
        loadTimeEventGenerator = UserInteractionEventGenerator(logLoad, projectUid)
        loadTimeInteraction = logLoad

        setHasOptionsMenu(true)
        // Restoring the saved query into the search view model lets the search field and pipeline
        // start from it; the pipeline later skips its first value so this restore is not sent
        // again as a Search action.
        val savedSearchQuery = viewModel.savedSearchQuery
        if (savedSearchQuery != null) {
            searchViewModel.setSearchQuery(savedSearchQuery)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _binding = FragmentGgSubmittalLogV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Until the stream emits, renderData is the default model built here, and selectedItem starts
     * with no uid. The list is drawn only while renderData is not loading, and sectioning is on
     * for any section type other than NONE.
     */
    @Composable
    fun SubmittalsList() {
        val renderDataFlow = viewModel.renderDataStream
        val defaultRenderData = GGSubmittalV2LogMobius.Model(
            emptyList(),
            true,
            GGSubmittalV2LogMobius.Filter(),
            null
        )
        val renderData by renderDataFlow.subscribeAsState(defaultRenderData)
        val selectedItem by navigationViewModel.logItemSelection.subscribeAsState(
            GGSubmittalNavigationViewModel.SelectedItem(null)
        )
        val listState = rememberLazyListState()
        val isCustomNumberingEnabled =
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING)
        val isSectioned = renderData.currentItemsFilter.sectionType != GGSubmittalSectionType.NONE

        if (!renderData.isLoading) {
            LazyColumn(
                state = listState
            ) {
                submittalsListContent(
                    renderData,
                    isSectioned,
                    this@GGSubmittalsV2LogFragment,
                    isCustomNumberingEnabled,
                    selectedItem
                )
            }

            // Keyed on the render data's hash, so the scroll effect reruns whenever the model
            // changes; a selection change alone does not restart it.
            LaunchedEffect(key1 = renderData.hashCode()) {
                listState.submittalsListEffect(
                    selectedItem,
                    renderData
                )
            }
        }
    }

    /**
     * Draws one row; the whole column is clickable and opens details. The headline joins number
     * and title with a space and colors them separately: number "12-3" (length 4) and title
     * "Doors" (length 5) give "12-3 Doors", with the primary span over 0..4 and the secondary span
     * over 4..10, which includes the space.
     */
    @Composable
    fun SubmittalLogItem(
        logItem: GGSubmittalV2LogMobius.LogItem,
        isSelected: Boolean,
        useCustomNumbering: Boolean,
        isYou: Boolean,
        showSeparator: Boolean
    ) {
        ListItemContainer(isSelected = isSelected) {
            Column(
                modifier = Modifier
                    .clickable(onClick = { displayDetails(logItem) })
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Custom numbering shows the custom identifier; otherwise a formatted string
                    // of identifier and spec identifier is used.
                    val submittalNumberString = if (useCustomNumbering) {
                        logItem.customIdentifier.displayString(resources)
                    } else {
                        stringResource(
                            R.string.acs_submittals_log_item_number,
                            logItem.identifier,
                            logItem.specIdentifier
                        )
                    }
                    val title = logItem.title
                    // Number in the primary color, title in the secondary color
                    val headline = title?.let {
                        AnnotatedString(
                            "$submittalNumberString $title",
                            listOf(
                                AnnotatedString.Range(
                                    SpanStyle(AlloyTheme.colors.textPrimary),
                                    0,
                                    submittalNumberString.length
                                ),
                                AnnotatedString.Range(
                                    SpanStyle(AlloyTheme.colors.textSecondary),
                                    submittalNumberString.length,
                                    submittalNumberString.length + 1 + title.length
                                )
                            )
                        )
                    } ?: AnnotatedString(submittalNumberString)
                    // weight(1f) lets the headline take the width left beside the badge, cut to
                    // two lines with an ellipsis.
                    AlloyText.AlloyTextView(
                        text = headline,
                        modifier = Modifier.weight(1f),
                        style = AlloyTextStyle.headLineBold,
                        color = AlloyTextColor.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    if (isYou) {
                        AlloyBadge.AlloyBadgeOutline(
                            text = stringResource(R.string.acs_submittals_log_item_assigned_to_you)
                        )
                    }
                }
                // A null or empty assignee list shows the unassigned text; otherwise only the
                // first assignee is shown, with an empty fallback passed to its display string.
                val unassigned = stringResource(R.string.unassigned)
                val assignee = logItem.assignedTo?.let { assigned ->
                    if (assigned.isEmpty()) {
                        unassigned
                    } else {
                        assigned.first().toDisplayString(resources, "")
                    }
                } ?: unassigned
                AndroidView(
                    factory = submittalItemViewFactory,
                    modifier = Modifier.padding(top = 6.dp),
                    update = remember(assignee) { submittalItemViewUpdate(assignee) }
                )
                val assigneeCount = logItem.assignedTo?.size ?: 0

                // For more than one assignee a "more" line counts the ones not shown: three
                // assignees show the first name plus a count of 2.
                if (assigneeCount > 1) {
                    AlloyText.AlloyTextView(
                        text = stringResource(
                            R.string.acs_submittals_log_more_assignees,
                            assigneeCount - 1
                        ),
                        modifier = Modifier.padding(top = 2.dp),
                        style = AlloyTextStyle.body,
                        color = AlloyTextColor.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // Non-null only when both steps and currentStep exist; a current step number 2 in
                // a list of four steps gives the pair (2, 4).
                val stepInfo = logItem.steps?.let { steps ->
                    logItem.currentStep?.let { currentStep ->
                        currentStep.stepNumber to steps.size
                    }
                }

                // The status badge is drawn only when a status display can be built; a null result
                // leaves no badge and no padding box.
                GGSubmittalStatusDisplay.fromSubmittalsData(
                    resources,
                    logItem.status,
                    logItem.state,
                    logItem.response,
                    stepInfo
                )?.let { logItemStatus ->
                    Box(
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        AlloyBadge.AlloyBadgeLine(
                            text = logItemStatus.text,
                            secondaryText = logItemStatus.secondaryText,
                            color =
                            ComposeStatusColors.parseBadgeColors(logItemStatus.status.displayColor),
                            secondaryTextColor = with(GGSubmittalStatusDisplay) {
                                logItemStatus.secondaryTextColor.toAlloyComposeBadgeColor()
                            }
                        )
                    }
                }

                if (showSeparator) {
                    AlloyDivider.AlloyHorizontalDivider()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submittalsListComposeView.apply {
            // Disposing with the view tree lifecycle matches onDestroyView, so the composition
            // does not outlive the binding.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AlloyTheme(false) {
                    SubmittalsList()
                }
            }
        }

        // The filters action opens filters through the shared view model; any other item falls
        // back to the fragment's own options handling.
        val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.filters -> {
                    filtersNavigationViewModel.setIsShowingFilters(true)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }

        binding.appBarLayout.inflateMenu(R.menu.menu_ggsubmittals_log)

        // The sync presenter is bound to the view lifecycle owner, so it is tied to this view
        // instance.
        inProjectSyncMenuIconPresenterFactory
            .create(viewLifecycleOwner)
            .bindView(binding.appBarLayout.menuHost)

        val menu = binding.appBarLayout.menu
        // The filters action stays hidden until the first loaded model arrives.
        updateMenu(menu, showMenu = false, isFiltersOn = false)

        // The filters item uses an action view, whose clicks do not reach the menu item listener,
        // so they are routed to the same listener by hand.
        menu.findItem(R.id.filters)
            .also { filtersMenuItem ->
                filtersMenuItem.requireActionView().setOnClickListener {
                    onMenuItemClickListener.onMenuItemClick(filtersMenuItem)
                }
            }

        // If the nav controller has nothing to pop, the activity handles back.
        binding.appBarLayout.setNavigationIconClickListener {
            if (!findNavController().navigateUp()) {
                requireActivity().onBackPressed()
            }
        }
        binding.appBarLayout.setMenuItemClickListener(onMenuItemClickListener)

        // Published after the menu is inflated and set up, so the render subscription never sees a
        // menu without the filters item state applied.
        menuRelay.accept(menu)

        // The resource id is checked against 0 before reading, since reading a boolean from id 0
        // would throw; a true value drops the image and title.
        val showShortEmptyState =
            showShortEmptyStateRes != 0 && resources.getBoolean(showShortEmptyStateRes)
        if (showShortEmptyState) {
            binding.emptyStateView.imageSrc = null
            binding.emptyStateView.titleText = null
        }

        // Restores the saved query into the field so the visible text matches the search view
        // model.
        binding.appBarLayout.searchInputText = viewModel.savedSearchQuery ?: ""
        binding.appBarLayout.setSearchInputHint(
            if (projectFlags.isEnabled(
                    IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING
                )
            ) {
                R.string.acs_submittals_log_search_hint_with_number
            } else {
                R.string.acs_submittals_log_search_hint
            }
        )
        // Submit does nothing; every text change is pushed to the search view model and filtered
        // by the pipeline below.
        binding.appBarLayout.queryTextListener = object : SearchInflater.QueryTextListener {
            override fun onQueryTextSubmit(query: String) {}
            override fun onQueryTextChange(query: String) = searchViewModel.setSearchQuery(query)
            override fun onQueryCleared() = super.onQueryCleared()
        }
        // Reports a search event each time the field gains focus, not only the first time.
        binding.appBarLayout.getSearchEditText()?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.action(GGSubmittalV2LogMobius.Action.ReportSearch)
            }
        }

        // Queries are transformed, deduplicated, and debounced 400 ms on the main thread, so
        // typing "a", "ab", "abc" within 400 ms sends one Search for the transformed "abc"; values
        // equal after the transform are not sent twice.
        searchViewModel
            .searchQuery.map { searchQueryTransform(it) }
            .distinctUntilChanged()
            .skip(1) // Skipping the initial query
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { query ->
                viewModel.action(GGSubmittalV2LogMobius.Action.Search(query))
            }
            .addTo(disposables)
        // Each filter screen emission forwards filter, sort and section type without
        // deduplication.
        submittalFiltersViewModel.renderDataStream.subscribe {
            viewModel.action(
                GGSubmittalV2LogMobius.Action.SetFilter(
                    it.filter,
                    it.sort,
                    it.sectionType
                )
            )
        }.addTo(disposables)

        // Emits once both sources have a value and again on every change of either, so the UI is
        // refreshed on each render and on each new menu.
        Observables.combineLatest(
            viewModel.renderDataStream,
            menuRelay
        ).subscribe { (renderData, menu) ->
            binding.submittalsLoading.visibility = if (renderData.isLoading) {
                VISIBLE
            } else {
                GONE
            }
            // Once loaded, the filters action is shown and activated when the filter part is
            // enabled, and search is shown.
            if (!renderData.isLoading) {
                updateMenu(
                    menu,
                    showMenu = true,
                    isFiltersOn = renderData.currentItemsFilter.filter.isEnabled()
                )
                showSearchInput(show = true)

                // An empty log shows the empty state with a zero count and hides the list.
                if (renderData.logSections.isEmpty()) {
                    binding.emptyStateView.visibility = VISIBLE
                    binding.appBarLayout.displayCount = 0
                    binding.appBarLayout.showCountText = true

                    // This branch checks the whole current items filter, while menu activation
                    // reads only its filter part.
                    if (renderData.currentItemsFilter.isEnabled()) {
                        binding.emptyStateView.descriptionText =
                            getString(R.string.acs_submittals_log_empty_state_filtered_description)
                        binding.emptyStateView.titleText = if (showShortEmptyState) null else
                            getString(R.string.acs_submittals_log_empty_state_filtered_title)
                        binding.emptyStateView.buttonText =
                            getString(R.string.acs_submittals_log_empty_state_filtered_button)
                        binding.emptyStateView.buttonClickListener = onFilteredEmptyStateClick(this)
                    } else {
                        binding.emptyStateView.descriptionText =
                            getString(R.string.acs_submittals_log_empty_state_description)
                        binding.emptyStateView.titleText = if (showShortEmptyState) null else
                            getString(R.string.acs_submittals_log_empty_state_title)
                        // With no filter active there is no button, and the filters action and
                        // search are hidden again.
                        binding.emptyStateView.buttonText = null
                        binding.emptyStateView.buttonClickListener = null
                        updateMenu(
                            menu,
                            showMenu = false,
                            isFiltersOn = renderData.currentItemsFilter.filter.isEnabled()
                        )
                        showSearchInput(show = false)
                    }

                    binding.submittalsListComposeView.visibility = GONE
                } else {
                    binding.emptyStateView.visibility = GONE
                    binding.submittalsListComposeView.visibility = VISIBLE

                    // The count is the total of items over all sections: sections of 3 and 5 items
                    // give 8; reduce is used only here, where the list is known to be non-empty,
                    // since reduce throws on an empty list.
                    val projectCount =
                        renderData.logSections.map { section -> section.items.size }
                            .reduce { acc, i -> acc + i }

                    binding.appBarLayout.displayCount = projectCount
                    binding.appBarLayout.showCountText = true

                    // Logging load time
                    loadTimeInteraction?.setAttributes(projectCount)
                    loadTimeEventGenerator?.createEvent()?.let { evt ->
                        viewModel.action(GGSubmittalV2LogMobius.Action.ReportPerformance(evt))
                    }
                }
            }
        }.addTo(disposables)
    }

    private fun showSearchInput(show: Boolean) {
        binding.appBarLayout.showSearchInput = show
    }

    override fun onDestroyView() {
        // Clearing before nulling the binding stops subscribers from touching a released view;
        // clear, unlike dispose, leaves the container usable when the view is created again.
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Looks up the filters item with a null check; the activated flag on its action view marks
     * filters as on.
     */
    private fun updateMenu(menu: Menu, showMenu: Boolean, isFiltersOn: Boolean) {
        menu.findItem(R.id.filters)?.apply {
            requireActionView().isActivated = isFiltersOn
            isVisible = showMenu
        }
    }

    /**
     * Hides the keyboard first so it does not stay over the details pane, then navigates by uid
     * through the shared view model.
     */
    internal fun displayDetails(item: GGSubmittalV2LogMobius.LogItem) {
        hideKeyboard(true)

        navigationViewModel.navigateToDetails(item.uid)
    }

    /**
     * Builds its models by running the assignable callback, which defaults to doing nothing.
     */
    private class StickyEpoxyController : EpoxyController() {
        var buildModelsCallback: EpoxyController.() -> Unit = {}

        override fun buildModels() {
            buildModelsCallback()
        }

        /**
         * A position is sticky when its model is a submittal item header.
         */
        override fun isStickyHeader(position: Int): Boolean =
            adapter.getModelAtPosition(position) is GGSubmittalItemHeader

        /**
         * Tags the sticky header view with a marker object so it can be told apart from ordinary
         * rows.
         */
        override fun setupStickyHeaderView(stickyHeader: View) {
            stickyHeader.tag = StickyMarker
        }

        object StickyMarker
    }
}
