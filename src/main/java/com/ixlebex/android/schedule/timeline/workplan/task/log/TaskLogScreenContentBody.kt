/*
 * A composable top bar for the loaded task log screen. It gives the shared top app bar the task
 * count and the back handler. It also passes the search query with its change and clear callbacks,
 * the beta badge flag, and a localized title built from the plan name.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.compose.IconButton
import com.ixlebex.android.schedule.R

private class TaskLogScreenContentBody(
    private val state: ScheduleWorkplanTaskLogMobius.State.Data,
    private val onBackClick: () -> Unit,
    private val searchQuery: String,
    private val onNewQuery: (String) -> Unit,
    private val clearSearchListener: () -> Unit,
    private val onFiltersClick: () -> Unit,
    private val onInfoClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ScheduleWorkplanTaskLogView.TaskLogTopAppBar(
            state.tasks.size,
            onBackClick,
            {
                // The action slot shows a filter button that reflects whether filters are active,
                // then an info button.
                IconButton.Filter(
                    state.isFiltered(),
                    onFiltersClick
                )
                ScheduleWorkplanTaskLogView.IconButtonInfo(onInfoClick)
            },
            stringResource(R.string.schedule_workplan_task_search_plan_name, state.planName),
            searchQuery,
            onNewQuery,
            clearSearchListener,
            state.showBetaBadge
        )
    }

}
