/*
 * A suspending block that reports one plan view to analytics each time it runs. It does not use
 * its coroutine scope argument.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics

import kotlinx.coroutines.CoroutineScope

private class TaskLogPlanViewEffect(private val analytics: ScheduleWorkplanAnalytics) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        analytics.planView()
    }

}
