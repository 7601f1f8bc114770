/*
 * Builds the composable content for the timeline top app bar, passing through the back,
 * query-change and clear-search callbacks and a localized search hint for schedules and plans.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.sync.InProjectSyncIcon
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.ProjectContext

/**
 * The hint string resolves only when the returned lambda composes, and the sync slot is a nested
 * lambda that draws InProjectSyncIcon with the flags, project context and sync callback whenever
 * the bar invokes it.
 */
@Composable
private fun TimelineTopAppBarContent(
    onBackClick: () -> Unit,
    searchQuery: String,
    onNewQuery: (String) -> Unit,
    clearSearchListener: () -> Unit,
    localFlags: LocalFlags,
    projectContext: ProjectContext,
    onSyncClick: () -> Unit,
): @Composable () -> Unit = {
    ScheduleTimelineLogView.TimelineTopAppBar(onBackClick = onBackClick,
        searchHintText = stringResource(id = R.string.schedule_workplan_timeline_search_schedules_and_plans),
        searchQuery = searchQuery,
        onQueryChange = onNewQuery,
        onClearSearchClick = clearSearchListener,
        inProjectSync = {
            InProjectSyncIcon(localFlags, projectContext, onSyncClick)
        })
}
