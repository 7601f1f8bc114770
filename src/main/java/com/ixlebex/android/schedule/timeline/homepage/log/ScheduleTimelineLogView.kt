/*
 * Draws the schedule timeline screen in Compose from the State stream of ScheduleTimelineLogMobius
 * and sends the user's search input back to it as actions. TimelineScreen subscribes to the stream
 * and keeps the search text and the banner text in local Compose state. It passes that state and
 * its callbacks to the app bar and to TimelineViewPager. The pager lays out one page per
 * TimelineTabType in declaration order, and each page shows either a lazy list of rows built by
 * TimelineListItem or an empty state. Row clicks, back and sync go out through callbacks;
 * analytics and banner dismissal run inside TimelineScreen.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.compose.LargeTopAppBar
import com.ixlebex.android.components.sync.InProjectSyncIcon
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.android.schedule.timeline.common.daysAgo
import com.ixlebex.android.schedule.timeline.homepage.analytics.ScheduleTimelineAnalytics
import com.ixlebex.android.schedule.timeline.homepage.banner.ScheduleTimelineBannerManager
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanLogModel
import kotlinx.collections.immutable.toImmutableList

@Composable
private fun Preview() {
    AlloyTheme {
    }
}

/**
 * Renders the schedule homepage: a searchable timeline of schedules and workplan plans, one tab
 * each, driven by [ScheduleTimelineLogMobius].
 */
object ScheduleTimelineLogView {

    /**
     * Tabs in page order. showBetaBadge marks the tab that carries the beta badge when the
     * screen shows it.
     */
    enum class TimelineTabType(@StringRes val titleResId: Int, val showBetaBadge: Boolean) {
        /**
         * Declaration order is both the page order and the tab order: entries[0] is page 0 and the
         * first tab title, so moving an entry moves both together.
         */
        SCHEDULES(R.string.schedule_workplan_timeline_tab_schedules, false),
        PLANS(R.string.schedule_workplan_timeline_tab_plans, true)
    }

    /**
     * Only three things are handled here: the tab views reported by the pager, non-empty searches
     * and banner dismissal. Row clicks, back and sync pass straight through to the caller.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun TimelineScreen(
        mobius: ScheduleTimelineLogMobius,
        timelineBannerManager: ScheduleTimelineBannerManager,
        analytics: ScheduleTimelineAnalytics,
        onNavigateBack: () -> Unit,
        onScheduleClicked: (ScheduleTimelineLogMobius.ScheduleLogItem) -> Unit,
        onPlanClicked: (ScheduleWorkplanPlanLogModel) -> Unit,
        onSyncClicked: () -> Unit,
        localFlags: LocalFlags,
        projectContext: ProjectContext,
    ) {
        // Starts from mobius.currentState so the first frame has data before the stream emits;
        // each emission recomposes the screen with the new State.
        val timelineState by mobius.renderDataStream.subscribeAsState(mobius.currentState)
        // The query is held locally so the search field shows typed text at once.
        val searchQuery = remember { mutableStateOf(timelineState.searchQuery) }
        // Read once; dismissing clears it here and in the manager.
        val bannerContent = remember { mutableStateOf(timelineBannerManager.getBannerContent()) }

        // remember keeps the local query's first value, so only this lambda and onQueryChange
        // change the field; a later searchQuery in State does not reach it. The app bar's clear
        // button and the empty state's button both use this lambda.
        val onClearSearch = {
            mobius.action(ScheduleTimelineLogMobius.Action.ClearSearch)
            searchQuery.value = ""
        }
        // Scaffold passes the top bar's height in paddingValues; applying it to the pager keeps
        // the banner and the tabs below the bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TimelineTopAppBar(
                    onBackClick = onNavigateBack,
                    searchHintText = stringResource(id = R.string.schedule_workplan_timeline_search_schedules_and_plans),
                    searchQuery = searchQuery.value,
                    onQueryChange = {
                        mobius.action(ScheduleTimelineLogMobius.Action.Search(it))
                        searchQuery.value = it
                        // Emptying the field updates the search but logs no search.
                        if (it.isNotEmpty()) {
                            // This is sent for every non-empty change. Typing abc logs three
                            // searches. Deleting it one character at a time logs two more, and the
                            // last, empty change logs none.
                            analytics.onHomepageSearch()
                        }
                    },
                    onClearSearchClick = onClearSearch,
                    inProjectSync = { InProjectSyncIcon(localFlags, projectContext, onSyncClicked) }
                )
            }
        ) { paddingValues ->
            TimelineViewPager(
                modifier = Modifier.padding(paddingValues),
                timelineState = timelineState,
                onScheduleClick = onScheduleClicked,
                onPlanClick = onPlanClicked,
                clearSearchListener = onClearSearch,
                remoteControlledBannerContent = bannerContent.value,
                onBannerDismissed = {
                    timelineBannerManager.dismissCurrentBanner()
                    bannerContent.value = null
                },
                onTabViewed = analytics::onHomepageView,
                showBetaBadge = timelineState.showBetaBadge,
            )
        }
    }

    /**
     * The optional banner, the tabs and one page per tab. Each page shows its list, or its empty
     * state when the list is empty.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun TimelineViewPager(
        modifier: Modifier,
        timelineState: ScheduleTimelineLogMobius.State,
        onScheduleClick: (ScheduleTimelineLogMobius.ScheduleLogItem) -> Unit,
        onPlanClick: (ScheduleWorkplanPlanLogModel) -> Unit,
        clearSearchListener: () -> Unit,
        remoteControlledBannerContent: String?,
        onBannerDismissed: () -> Unit,
        onTabViewed: (TimelineTabType) -> Unit,
        showBetaBadge: Boolean,
    ) {
        // Starts on page 0, which is SCHEDULES; the tabs and the pager are both given this state.
        val pagerState = rememberPagerState()
        // This scope is tied to this composable and is cancelled when it leaves composition. It is
        // handed, together with pagerState, to the tab click callback.
        val coroutineScope = rememberCoroutineScope()
        // Reports each tab as it comes into view.
        LaunchedEffect(pagerState.currentPage) {
            // Keyed on currentPage: each page change cancels the previous effect and starts a new
            // one, and the effect also runs once for page 0 on first composition.
            ScheduleTimelineTabViewedEffect(onTabViewed, pagerState).invoke(this)
        }
        // Read from the loop's State, not from the local text, so the empty state switches to its
        // search form only once the loop has applied the Search action.
        val isSearching = timelineState.searchQuery.isNotEmpty()
        Column(modifier = modifier.fillMaxSize()) {
            // This is null when the manager had no content or after dismissal; the banner then
            // takes no space and the tabs sit at the top.
            if (remoteControlledBannerContent != null) {
                AlloyBanner.AlloyBannerBody(
                    body = remoteControlledBannerContent,
                    onClose = onBannerDismissed
                )
            }
            // Titles come from entries in declaration order, so they match the pager's pages one
            // to one.
            AlloyTabs.AlloyTabsText(
                tabs = TimelineTabType.entries.map { stringResource(it.titleResId) }.toImmutableList(),
                onTabClick = ScheduleTimelinePagerScrollCallback(coroutineScope, pagerState),
                pagerState = pagerState,
                trailingContent = ScheduleTimelineBetaBadgeItem(showBetaBadge),
            )
            // count follows the enum, so a new entry adds a page. The when below is exhaustive
            // over the enum, so it will not compile until that entry has a branch.
            HorizontalPager(
                count = TimelineTabType.entries.size,
                state = pagerState,
                key = ScheduleTimelineTabKey,
            ) { index ->
                when (TimelineTabType.entries[index]) {
                    // An empty list swaps that tab's list for the empty state; the other tab is
                    // not affected.
                    TimelineTabType.PLANS ->
                        if (timelineState.plans.isEmpty()) {
                            TimelineEmptyState(TimelineTabType.PLANS, isSearching, clearSearchListener)
                        } else {
                            TimelinePlanList(timelineState.plans, onPlanClick)
                        }
                    TimelineTabType.SCHEDULES ->
                        if (timelineState.schedules.isEmpty()) {
                            TimelineEmptyState(TimelineTabType.SCHEDULES, isSearching, clearSearchListener)
                        } else {
                            TimelineScheduleList(timelineState.schedules, onScheduleClick)
                        }
                }
            }
        }
    }

    @Composable
    fun TimelineTopAppBar(
        onBackClick: () -> Unit,
        searchHintText: String,
        searchQuery: String,
        onQueryChange: (String) -> Unit,
        onClearSearchClick: () -> Unit,
        inProjectSync: @Composable RowScope.() -> Unit,
    ) {
        // The sync icon composable fills the actions slot; the query and the change and clear
        // handlers are passed through unchanged from TimelineScreen.
        LargeTopAppBar.TopAppBar(
            title = stringResource(id = R.string.schedule_workplan_timeline_title),
            onNavigationClick = onBackClick,
            actions = inProjectSync,
            searchPlaceholder = searchHintText,
            searchQuery = searchQuery,
            onSearchQueryChange = onQueryChange,
            onSearchQueryClear = onClearSearchClick,
        )
    }

    @Composable
    fun TimelinePlanList(
        plans: List<ScheduleWorkplanPlanLogModel>,
        onPlanClick: (ScheduleWorkplanPlanLogModel) -> Unit,
    ) {
        // Rows are added by index with no keys, so when the list changes Compose matches rows to
        // data by position; plans[it] is read as each row is composed.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(plans.size) {
                TimelinePlanListItem(plan = plans[it], onPlanClick = onPlanClick)
            }
        }
    }

    @Composable
    fun TimelineScheduleList(
        schedules: List<ScheduleTimelineLogMobius.ScheduleLogItem>,
        onScheduleClick: (ScheduleTimelineLogMobius.ScheduleLogItem) -> Unit,
    ) {
        // Same index-based layout as TimelinePlanList, again with no item keys.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(schedules.size) {
                TimelineScheduleListItem(schedule = schedules[it], onScheduleClick = onScheduleClick)
            }
        }
    }

    /**
     * A plan row; its connected schedule, if any, is named below it.
     */
    @Composable
    fun TimelinePlanListItem(
        plan: ScheduleWorkplanPlanLogModel,
        onPlanClick: (ScheduleWorkplanPlanLogModel) -> Unit,
    ) {
        // isScheduled is false here, so plan names are never bold.
        TimelineListItem(
            leadingContent = { ScheduleTimelineCommonView.TaskIcon() },
            itemName = plan.name,
            isScheduled = false,
            userName = plan.updatedBy,
            date = plan.updatedAt,
            connectedItemName = plan.scheduleName?.let {
                // A null scheduleName leaves connectedItemName null, and the connected line is
                // skipped.
                stringResource(R.string.schedule_workplan_timeline_connected_item, it)
            }
        ) { onPlanClick(plan) }
    }

    /**
     * A schedule row; below it, the one connected plan by name, or the count of connected plans.
     */
    @Composable
    fun TimelineScheduleListItem(
        schedule: ScheduleTimelineLogMobius.ScheduleLogItem,
        onScheduleClick: (ScheduleTimelineLogMobius.ScheduleLogItem) -> Unit,
    ) {
        // The schedule's updated flag decides whether its name is bold.
        TimelineListItem(
            leadingContent = { ScheduleTimelineCommonView.ScheduleIcon() },
            itemName = schedule.name,
            isScheduled = schedule.updated,
            userName = schedule.updatedBy,
            date = schedule.updatedAt,
            connectedItemName = when {
                // The count wins over the name. connectedPlans 3 shows the count string even when
                // planName is set. connectedPlans 1 with planName set shows that name, and 0 or 1
                // with no planName shows no line.
                schedule.connectedPlans > 1 ->
                    stringResource(R.string.schedule_workplan_timeline_connected_plans, schedule.connectedPlans)
                schedule.planName != null ->
                    stringResource(R.string.schedule_workplan_timeline_connected_item, schedule.planName)
                else -> null
            }
        ) { onScheduleClick(schedule) }
    }

    /**
     * One timeline row. isScheduled shows the name in bold (a schedule changed since it was last
     * viewed). The update line names the user and how many days ago; it is left out when both
     * are null.
     */
    @Composable
    fun TimelineListItem(
        leadingContent: @Composable () -> Unit,
        itemName: String,
        isScheduled: Boolean,
        userName: String?,
        date: AbsoluteDateTime?,
        connectedItemName: String?,
        onClick: () -> Unit,
    ) {
        // The whole row, divider included, is one click target the full width of the list.
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            Row(
                modifier = Modifier.padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingS),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                leadingContent()
                // weight(1f) gives the text column the width left after the icon, so long names
                // wrap to two lines and then end in an ellipsis.
                Column(modifier = Modifier.weight(1f)) {
                    AlloyText.AlloyTextView(
                        text = itemName,
                        style = if (isScheduled) AlloyTextStyle.bodyBold else AlloyTextStyle.body,
                        color = AlloyTextColor.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The extension is called on a nullable date; whenever it yields null, the
                    // update text falls back to the user-only form or to nothing.
                    val daysAgo = date.daysAgo
                    val updateText = when {
                        // daysAgo is both the plural quantity and the first format argument. A
                        // null userName is passed as an empty string, so daysAgo 2 with no user
                        // still shows the days-ago text, with a blank name.
                        daysAgo != null -> LocalContext.current.resources.getQuantityString(
                            R.plurals.schedule_updated_days_ago_by_user, daysAgo, daysAgo, userName ?: ""
                        )
                        // Reached only when daysAgo is null, so this form names the user without
                        // any time.
                        userName != null -> stringResource(R.string.schedule_details_updated_by_user_only, userName)
                        else -> null
                    }
                    updateText?.let {
                        AlloyText.AlloyTextView(
                            text = it,
                            style = AlloyTextStyle.caption,
                            color = AlloyTextColor.secondary,
                            maxLines = 1
                        )
                    }
                    connectedItemName?.let {
                        AlloyText.AlloyTextView(
                            text = it,
                            style = AlloyTextStyle.caption,
                            color = AlloyTextColor.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            // Drawn under every row, the last one included.
            AlloyDivider.AlloyHorizontalDivider()
        }
    }

    /**
     * While searching, the empty state says nothing matched and offers to clear the search.
     */
    @Composable
    fun TimelineEmptyState(
        tabType: TimelineTabType,
        isSearching: Boolean,
        onClearSearchClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Search takes precedence: while searching, both tabs show the same text and a clear
            // button that calls onClearSearchClick.
            if (isSearching) {
                AlloyEmptyState.AlloyEmptyState(
                    title = stringResource(R.string.schedule_activity_empty_state_title_search),
                    description = stringResource(R.string.schedule_activity_empty_state_description_search),
                    buttonText = stringResource(R.string.clear_search),
                    onButtonClick = onClearSearchClick
                )
            } else {
                // When not searching, the empty state shows only a title, chosen by tab, with no
                // description or button.
                AlloyEmptyState.AlloyEmptyState(
                    title = stringResource(
                        when (tabType) {
                            TimelineTabType.SCHEDULES -> R.string.schedule_workplan_timeline_empty_state_title_schedules
                            TimelineTabType.PLANS -> R.string.schedule_workplan_timeline_empty_state_title_plans
                        }
                    )
                )
            }
        }
    }
}
