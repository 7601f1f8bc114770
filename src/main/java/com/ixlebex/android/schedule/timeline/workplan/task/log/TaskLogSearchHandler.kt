/*
 * Handles each change to the search text. It sends a Search action, stores the query in the shared
 * state, and reports a search to analytics.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.MutableState

import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics

private class TaskLogSearchHandler(
    private val taskLogMobius: ScheduleWorkplanTaskLogMobius,
    private val analytics: ScheduleWorkplanAnalytics,
    private val queryState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(searchQuery: String) {
        taskLogMobius.action(
            ScheduleWorkplanTaskLogMobius.Action.Search(searchQuery)
        )
        queryState.value = searchQuery
        // Blank or whitespace-only text still updates the state but is not reported.
        if (searchQuery.isNotBlank()) {
            analytics.planSearch()
        }
    }
}
