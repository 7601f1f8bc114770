/*
 * A coroutine block that forwards every ShowAllTasks event from the task log's event relay to
 * onShowAllClick while the coroutine is active.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

private class TaskLogShowAllSubscription(
    private val taskLogMobius: ScheduleWorkplanTaskLogMobius,
    private val onShowAllClick: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val disposable = taskLogMobius.eventRelay
            .ofType(ScheduleWorkplanTaskLogMobius.Event.ShowAllTasks::class.java)
            .subscribe { onShowAllClick() }
        // Suspends until cancelled. The finally block disposes the subscription so that no more
        // events are forwarded after cancellation.
        try {
            awaitCancellation()
        } finally {
            disposable.dispose()
        }
    }
}
