package com.ixlebex.android.schedule.timeline.workplan.task.log

import kotlinx.coroutines.CoroutineScope

private class TaskLogShowAllSubscription(
    private val taskLogMobius: ScheduleWorkplanTaskLogMobius,
    private val onShowAllClick: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    /**
     * Only ShowAllTasks events on the relay pass the filter, and each one calls onShowAllClick.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        taskLogMobius.eventRelay
            .ofType(ScheduleWorkplanTaskLogMobius.Event.ShowAllTasks::class.java)
            .subscribe { onShowAllClick() }
    }
}
