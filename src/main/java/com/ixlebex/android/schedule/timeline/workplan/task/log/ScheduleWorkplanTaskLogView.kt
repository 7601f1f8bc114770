/*
 * Renders the workplan task log screen in Compose from the state stream of a
 * ScheduleWorkplanTaskLogMobius. TaskLogScreen subscribes to that stream and to the selected-task
 * relay, then shows either the loading layout or the full content. In the Data state it keeps
 * local UI state (search text, date range pages, pager position, banner visibility) and turns user
 * input into Mobius actions and analytics calls. TaskLogScreenContent fills the slots of TaskLog,
 * which stacks a top bar, a header, an empty state, and a lazy task list with an overlay on top.
 * ShowAllTasks events from the Mobius event relay go through the same show-all path as the
 * empty-state button.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.components.compose.IconButton
import com.ixlebex.android.components.compose.LargeTopAppBar
import com.ixlebex.android.domain.schedule.MappedUsersRolesCompanies
import com.ixlebex.android.schedule.R
import com.ixlebex.android.components.schedule.compose.ScheduleWorkplanTaskLogItemView
import com.ixlebex.android.schedule.timeline.common.ScheduleBanner
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.android.schedule.timeline.common.companyColor
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleDateRangeFilterView
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilter
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilterPages
import com.ixlebex.android.schedule.timeline.common.toJavaTimeDayOfWeek
import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.task.log.ScheduleWorkplanTaskLogMobius.Event
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import kotlinx.coroutines.launch

/**
 * IDE preview of the loading layout inside AlloyTheme, with no-op callbacks, so it needs no Mobius
 * loop or data.
 */
@Preview
@Composable
private fun Preview() {
    AlloyTheme {
        ScheduleWorkplanTaskLogView.TaskLogScreenLoading(
            onBackClick = {},
            onInfoClick = {}
        )
    }
}

/**
 * Renders the Schedule Workplan Task Log using Jetpack Compose.
 */
object ScheduleWorkplanTaskLogView {

    /**
     * Extra scrollable space below the last task row, passed to AnchoredContainer as the list's
     * bottom content padding.
     */
    private val listBottomPadding = 48.dp

    /**
     * The main composable of the task log, driven by [ScheduleWorkplanTaskLogMobius].
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun TaskLogScreen(
        taskLogMobius: ScheduleWorkplanTaskLogMobius,
        analytics: ScheduleWorkplanAnalytics,
        hasTasks: (hasTasks: Boolean) -> Unit,
        selectedTaskRelay: () -> BehaviorRelay<ScheduleWorkplanTaskNavigationViewModel.SelectedItem>,
        onBackClick: () -> Unit,
        onFiltersClick: () -> Unit,
        onInfoClick: () -> Unit,
        onTaskClick: (ScheduleWorkplanTaskUid) -> Unit,
        onClearFiltersClick: () -> Unit,
    ) {
        // Keyed on Unit, so planView is reported once each time this screen enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            analytics.planView()
        }
        val coroutineScope = rememberCoroutineScope()
        // The stream is seeded with currentState, so the first frame already shows the loop's
        // present state instead of waiting for the first emission.
        val screenState by taskLogMobius.renderDataStream.subscribeAsState(taskLogMobius.currentState)
        val selectedTask by selectedTaskRelay().subscribeAsState(selectedTaskRelay().value)
        when (val data = screenState) {
            is ScheduleWorkplanTaskLogMobius.State.Data -> {
                // Local copy of the search text, seeded from the Data state; onNewQuery and
                // clearSearchListener write to it directly so the field updates as the user types.
                val searchQuery = rememberMutableStateOf(data.searchQuery)
                // remember has no keys here, so the week start is computed once per composition of
                // this branch; later Data values with another firstDayOfTheWeek do not change it.
                val javaDayOfWeek = remember {
                 data.firstDayOfTheWeek.toJavaTimeDayOfWeek
                }
                // The date range filter always starts at All; only onDateRangeFilterChange changes
                // it afterwards.
                val rangeFilterState = rememberMutableStateOf(
                    ScheduleRangeFilterPages(
                        ScheduleRangeFilter.All,
                        javaDayOfWeek
                    )
                )

                // Remembered against its captured state so the same lambda is reused across
                // recompositions; it updates the local pager pages first, then tells the Mobius
                // loop about the new range.
                val onDateRangeFilterChange =
                    remember(rangeFilterState, taskLogMobius) {
                        { rangeFilter: ScheduleRangeFilter ->
                            rangeFilterState.value = ScheduleRangeFilterPages(rangeFilter, javaDayOfWeek)
                            taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.DateRangeFilter(rangeFilter))
                        }
                    }
                // The pager takes its starting page from the filter state only on first
                // composition; later filter changes move it only through explicit scroll calls
                // such as the one in onShowAllClick.
                val rangePagerState = rememberPagerState(
                    rangeFilterState.value.selectedPageNumber
                )
                // Banner visibility is kept locally so closing it hides the banner at once,
                // whatever the Data state says.
                val showCreatingBanner = rememberMutableStateOf(data.showCreatingBanner)

                // Keyed on data, so the closure always sees the latest Data; the dismiss action is
                // sent only when the state says the banner is showing, while the local flag is
                // cleared in every case.
                val onCreatingBannerClose = remember(taskLogMobius, data, showCreatingBanner) {
                    {
                        if (data.showCreatingBanner) {
                            taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.DismissCreatingBanner(data.screenKey))
                        }
                        showCreatingBanner.value = false
                    }
                }

                // scrollToPage is a suspend call, so it runs in the composition's coroutine scope;
                // for example, from a Week page this sets the filter to All and moves the pager
                // back to page 0.
                val onShowAllClick: () -> Unit = {
                    onDateRangeFilterChange(ScheduleRangeFilter.All)
                    coroutineScope.launch {
                        rangePagerState.scrollToPage(0)
                    }
                }

                // Called during composition, so the host hears hasTasks on every recomposition of
                // the Data branch, not only when the value changes.
                hasTasks(data.hasTasks)
                TaskLogScreenContent(
                    data = data,
                    selectedTask = selectedTask?.task?.taskUid,
                    onTaskClick = onTaskClick,
                    onFiltersClick = onFiltersClick,
                    onInfoClick = onInfoClick,
                    onBackClick = onBackClick,
                    searchQuery = searchQuery.value,
                    onNewQuery = { newQuery: String ->
                        searchQuery.value = newQuery
                        taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.Search(newQuery))
                        // Only a non-blank query counts as a search.
                        if (newQuery.isNotBlank()) {
                            analytics.planSearch()
                        }
                    },
                    clearSearchListener = {
                        searchQuery.value = ""
                        taskLogMobius.action(ScheduleWorkplanTaskLogMobius.Action.ClearSearch)
                    },
                    rangeFilterState = rangeFilterState,
                    rangePagerState = rangePagerState,
                    onDateRangeFilterChange = onDateRangeFilterChange,
                    onShowAllClick = onShowAllClick,
                    onClearFiltersClick = onClearFiltersClick,
                    showCreatingBanner = showCreatingBanner.value,
                    onCreatingBannerClose = onCreatingBannerClose
                )
                // Keyed on Unit, so this runs once each time the Data branch enters composition.
                // Each ShowAllTasks event from taskLogMobius then runs the first composition's
                // onShowAllClick. That lambda only captures remembered state and the composition's
                // coroutine scope, so it stays valid while this branch stays composed.
                DisposableEffect(Unit) {
                    val showAllSubscription = taskLogMobius.eventRelay
                        .ofType(Event.ShowAllTasks::class.java)
                        .subscribe { onShowAllClick() }
                    // Disposing when the branch leaves composition stops later ShowAllTasks events
                    // from calling a lambda whose pager and scope are gone.
                    onDispose { showAllSubscription.dispose() }
                }
            }
            // While loading, only the top bar with the info action is shown and the list stays
            // empty.
            ScheduleWorkplanTaskLogMobius.State.Loading -> {
                TaskLogScreenLoading(onInfoClick, onBackClick)
            }
            else -> {

            }
        }
    }

    /**
     * Maps one Data state onto TaskLog's slots: a top bar with task count, filter and info actions
     * and search, a date range header, the empty state, the task rows, and the creating banner
     * overlay.
     */
    @Composable
    private fun TaskLogScreenContent(
        data: ScheduleWorkplanTaskLogMobius.State.Data,
        selectedTask: ScheduleWorkplanTaskUid?,
        onTaskClick: (ScheduleWorkplanTaskUid) -> Unit,
        onFiltersClick: () -> Unit,
        onInfoClick: () -> Unit,
        onBackClick: () -> Unit,
        searchQuery: String,
        onNewQuery: (String) -> Unit,
        clearSearchListener: () -> Unit,
        @OptIn(ExperimentalPagerApi::class)
        rangeFilterState: MutableState<ScheduleRangeFilterPages>,
        @OptIn(ExperimentalPagerApi::class)
        rangePagerState: PagerState,
        onDateRangeFilterChange: (ScheduleRangeFilter) -> Unit,
        onShowAllClick: () -> Unit,
        onClearFiltersClick: () -> Unit,
        showCreatingBanner: Boolean,
        onCreatingBannerClose: () -> Unit
    ) {
        // The task count in the bar is the size of the tasks list held in Data, so it matches the
        // number of rows composed below.
        TaskLog(
            topBar = {
                TaskLogTopAppBar(
                    taskCount = data.tasks.size,
                    onBackClick = onBackClick,
                    actions = {
                        IconButton.Filter(data.isFiltered, onFiltersClick)
                        IconButtonInfo(onInfoClick)
                    },
                    searchPlaceholder = stringResource(id = R.string.schedule_tasks_search_hint),
                    searchQuery = searchQuery,
                    onSearchQueryChange = onNewQuery,
                    onSearchQueryClear = clearSearchListener,
                    showBetaBadge = data.showBetaBadge,
                )
            },
            header = {
                ScheduleDateRangeFilterView.DateRangeFilter(
                    rangeFilterState = rangeFilterState,
                    pagerState = rangePagerState,
                    onRangeChange = onDateRangeFilterChange,
                )
            },
            emptyState = {
                if (data.tasks.isEmpty()) {
                    // This is composed only when the task list is empty. While a filter is applied,
                    // the search title and description and the clear-filters action appear;
                    // otherwise the range title and show-all action appear.
                    TaskLogEmptyState(
                        isFiltering = data.isFiltered,
                        rangeFilterState.value.selectedPage.type,
                        onShowAllClick,
                        onClearFiltersClick
                    )
                }
            },
            content = {
                TaskLogContent(
                        data,
                        selectedTask,
                        onTaskClick
                    )
            },
            contentOverlay = {
                if (showCreatingBanner) {
                    // Composed only while the local banner flag is true; onClose runs
                    // onCreatingBannerClose, which clears that flag.
                    TaskLogCreatingBanner(
                        learnMoreLink = data.learnMoreLink,
                        onClose = onCreatingBannerClose
                    )
                }
            }
        )
    }

    /**
     * Used both by TaskLogScreen while loading and by the preview; the content lambda adds no list
     * items, so the list is empty.
     */
    @Composable
    internal fun TaskLogScreenLoading(
        onInfoClick: () -> Unit,
        onBackClick: () -> Unit
    ) {
        TaskLog(
            topBar = {
                TaskLogTopAppBar(
                    onBackClick = onBackClick,
                    actions = {
                        IconButtonInfo(onInfoClick)
                    },
                )
            },
            content = {}
        )
    }

    /**
     * Shared screen skeleton: header, emptyState and the anchored list are emitted in that order
     * inside the Scaffold's content, and every slot except content defaults to empty (the default
     * top bar has a no-op back).
     */
    @Composable
    internal fun TaskLog(
        topBar: @Composable () -> Unit = {
            TaskLogTopAppBar(
                onBackClick = {},
                actions = {},
            ) },
        header: @Composable () -> Unit = {},
        emptyState: @Composable () -> Unit = {},
        content: LazyListScope.() -> Unit,
        contentOverlay: @Composable () -> Unit = {},
    ) {
        // Lets scrolling of the Compose list take part in nested scrolling with an enclosing
        // View-based scrolling parent.
        val nestedScrollConnection = rememberNestedScrollInteropConnection()
        // Remembered here, so the list keeps its scroll position when TaskLog recomposes with new
        // content.
        val listState = rememberLazyListState()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = topBar,
            content = {
                header()
                emptyState()
                AnchoredContainer(
                    nestedScrollConnection = nestedScrollConnection,
                    listState = listState,
                    content = content,
                    contentOverlay = contentOverlay,
                    bottomPadding = listBottomPadding
                )
            }
        )
    }

    /**
     * The task list with the overlay (the creating banner) drawn over it from the top. bottomPadding
     * is scrollable space below the last row.
     */
    @Composable
    private fun AnchoredContainer(
        nestedScrollConnection: NestedScrollConnection,
        listState: LazyListState,
        content: LazyListScope.() -> Unit,
        contentOverlay: @Composable () -> Unit,
        bottomPadding: Dp
    ) {
        // Box stacks children in call order, so the overlay composed after the list is drawn above
        // it, anchored at the top start corner.
        Box(contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection),
                state = listState,
                contentPadding = PaddingValues(bottom = bottomPadding),
                content = content
            )
            contentOverlay()
        }
    }

    /**
     * Full top bar for the Data state: the title and count come first, then an empty composable,
     * then a slot that shows the beta badge only when showBetaBadge is true, then the back action;
     * elevation is set to 0.dp.
     */
    @Composable
    internal fun TaskLogTopAppBar(
        taskCount: Int? = null,
        onBackClick: () -> Unit,
        actions: @Composable RowScope.() -> Unit,
        searchPlaceholder: String,
        searchQuery: String,
        onSearchQueryChange: (String) -> Unit,
        onSearchQueryClear: () -> Unit,
        showBetaBadge: Boolean,
    ) {
        LargeTopAppBar.TopAppBar(
            stringResource(id = R.string.schedule_tasks),
            taskCount,
            {},
            {
                if (showBetaBadge) {
                    ScheduleTimelineCommonView.BetaBadge()
                }
            },
            onBackClick,
            actions = actions,
            searchPlaceholder = searchPlaceholder,
            searchQuery = searchQuery,
            onSearchQueryChange = onSearchQueryChange,
            onSearchQueryClear = onSearchQueryClear,
            elevation = 0.dp,
        )
    }

    /**
     * Plain top bar with only title, back action and actions, no count, search or badge; used by
     * the loading screen and by TaskLog's default top bar.
     */
    @Composable
    private fun TaskLogTopAppBar(
        onBackClick: () -> Unit,
        actions: @Composable RowScope.() -> Unit,
    ) {
        LargeTopAppBar.TopAppBar(
            title = stringResource(id = R.string.schedule_tasks),
            onNavigationClick = onBackClick,
            actions = actions,
        )
    }

    /**
     * Extension on LazyListScope, so it adds items to the list instead of drawing; it passes the
     * Data fields to TaskList.
     */
    private fun LazyListScope.TaskLogContent(
        data: ScheduleWorkplanTaskLogMobius.State.Data,
        selectedTask: ScheduleWorkplanTaskUid?,
        onTaskClick: (taskUid: ScheduleWorkplanTaskUid) -> Unit
    ) {
        TaskList(data.tasks, data.usersRolesCompanies, selectedTask, onTaskClick)
    }

    private fun LazyListScope.TaskList(
        tasks: List<ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel>,
        usersRolesCompanies: MappedUsersRolesCompanies,
        selectedTask: ScheduleWorkplanTaskUid?,
        onTaskClick: (taskUid: ScheduleWorkplanTaskUid) -> Unit
    ) {
        // One row per task in list order, with no item keys, so rows are tracked by position; a
        // row is selected only when its uid equals selectedTask, and a null selectedTask selects
        // none.
        items(tasks) { item ->
            ScheduleWorkplanTaskLogItemView.TaskLogItem(
                onTaskClick = { onTaskClick(it.uid) },
                task = item,
                assignee = usersRolesCompanies.user(item.assignedTo),
                companyColor = usersRolesCompanies.companyColor(item.company),
                isSelected = item.uid == selectedTask
            )
        }
    }

    /**
     * Info action whose content description is the plan details string; it appears in both the
     * loading and the Data top bars.
     */
    @Composable
    private fun IconButtonInfo(onInfoClick: () -> Unit) {
        IconButton.Info(
            contentDescription = stringResource(id = R.string.plan_details),
            onClick = onInfoClick
        )
    }

    /**
     * Wraps the schedule banner, passing through learnMoreLink, which may be null, and the close
     * callback.
     */
    @Composable
    internal fun TaskLogCreatingBanner(
        learnMoreLink: String?,
        onClose: () -> Unit
    ) {
        ScheduleBanner.ScheduleAnnotatedTextBanner(learnMoreLink, onClose)
    }

    /**
     * Chooses the title, description and action from two inputs; for example isFiltering false
     * with a Week range gives the week title, the no-tasks description and a show-all button that
     * calls onShowAllClick, while isFiltering true gives the search texts and a clear-filters
     * button.
     */
    @Composable
    private fun TaskLogEmptyState(
        isFiltering: Boolean,
        type: ScheduleRangeFilter.RangeFilterType,
        onShowAllClick: () -> Unit,
        onClearFiltersClick: () -> Unit
    ) {
        // Vertical scrolling lets the centred illustration and text still be reached when the
        // space is shorter than the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            val title =
                stringResource(
                    if (isFiltering)
                        R.string.schedule_activity_empty_state_title_search
                    else when (type) {
                        // Day and Month are matched by equality, Week with is, so any Week
                        // instance matches; any other type, including All, falls through to the
                        // generic no-tasks title.
                        ScheduleRangeFilter.RangeFilterType.Shiftable.Day ->
                            R.string.schedule_task_empty_state_title_no_results_for_specified_day
                        is ScheduleRangeFilter.RangeFilterType.Shiftable.Week ->
                            R.string.schedule_task_empty_state_title_no_results_for_specified_week
                        ScheduleRangeFilter.RangeFilterType.Shiftable.Month ->
                            R.string.schedule_task_empty_state_title_no_results_for_specified_month
                        else -> R.string.schedule_task_empty_state_no_tasks_to_display_title
                    }
                )
            val description =
                stringResource(
                    if (isFiltering)
                        R.string.schedule_activity_empty_state_description_search
                    else
                        R.string.schedule_task_empty_state_description_no_tasks
                )
            val foregroundDrawable =
                painterResource(id = R.drawable.illustration_bulldozer_grey)
            val actionText =
                when {
                    isFiltering -> {
                        stringResource(R.string.schedule_activity_empty_state_clear_filters)
                    }
                    // Reached only when not filtering; any range other than All offers a show-all
                    // button, while All with no tasks gives null button text.
                    type != ScheduleRangeFilter.RangeFilterType.All -> {
                        stringResource(R.string.schedule_task_empty_state_show_all_activities)
                    }
                    else -> { null }
                }
            // A callback is always chosen, even when actionText is null and no button label is
            // given.
            val onActionClick = if (isFiltering) {
                onClearFiltersClick
            } else {
                onShowAllClick
            }
            AlloyEmptyState.AlloyEmptyState(
                title = title,
                image = foregroundDrawable,
                description = description,
                buttonText = actionText,
                onButtonClick = onActionClick
            )
        }
    }

}
