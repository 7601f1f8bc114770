/*
 * Gives workplan task statuses a fixed display order.
 */
@file:JvmName("WorkplanExtensionsKt")

package com.ixlebex.android.schedule.timeline.workplan.util

import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

/**
 * The getter builds a new list on each access, ordered open through complete, then incomplete,
 * backlog and blocked.
 */
val ScheduleWorkplanTaskStatus.Companion.sortedStatuses
    get() = listOf(
        ScheduleWorkplanTaskStatus.OPEN,
        ScheduleWorkplanTaskStatus.IN_PROGRESS,
        ScheduleWorkplanTaskStatus.WORK_DONE,
        ScheduleWorkplanTaskStatus.COMPLETE,
        ScheduleWorkplanTaskStatus.INCOMPLETE,
        ScheduleWorkplanTaskStatus.BACKLOG,
        ScheduleWorkplanTaskStatus.BLOCKED
    )
