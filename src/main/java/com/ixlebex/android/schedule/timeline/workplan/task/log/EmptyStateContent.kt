/*
 * A composable slot for the task log's empty state. It tells the view whether filters are active
 * and which range page type is selected, and passes on the show-all and clear-filters callbacks.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixlebex.android.schedule.timeline.common.filter.ScheduleRangeFilterPages

/**
 * Shows the empty state when the task log has no tasks.
 */
private class EmptyStateContent(
    private val state: ScheduleWorkplanTaskLogMobius.State.Data,
    private val rangeFilterState: MutableState<ScheduleRangeFilterPages>,
    private val onShowAllClick: () -> Unit,
    private val onClearFiltersClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When there is at least one task, nothing is drawn.
        if (state.tasks.isEmpty()) {
            // The page type is read from the MutableState during composition, so it follows the
            // current range selection.
            ScheduleWorkplanTaskLogView.TaskLogEmptyState(
                state.isFiltered(),
                rangeFilterState.value.selectedPage.type,
                onShowAllClick,
                onClearFiltersClick
            )
        }
    }

}
