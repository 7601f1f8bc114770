/*
 * Turns a workplan task status into a badge: a string resource for its label, a Compose line
 * color, and a matching view badge color. TaskStatusBadgeLine reads the label with stringResource
 * and the color with statusColor, so it must run inside composition. Each mapping is an exhaustive
 * when over the enum, so a new status will not compile until every mapping covers it.
 */
package com.ixlebex.android.components.schedule.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColors
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus

object WorkplanBadge {

    /**
     * Returns a resource ID, not text; the caller resolves it, as TaskStatusBadgeLine does with
     * stringResource.
     */
    val ScheduleWorkplanTaskStatus.statusTitle: Int
        get() {
            return when (this) {
                ScheduleWorkplanTaskStatus.OPEN ->
                    R.string.schedule_workplan_task_details_task_status_open
                ScheduleWorkplanTaskStatus.BACKLOG ->
                    R.string.schedule_workplan_task_details_task_status_backlog
                ScheduleWorkplanTaskStatus.COMPLETE ->
                    R.string.schedule_workplan_task_details_task_status_complete
                ScheduleWorkplanTaskStatus.IN_PROGRESS ->
                    R.string.schedule_workplan_task_details_task_status_in_progress
                ScheduleWorkplanTaskStatus.BLOCKED ->
                    R.string.schedule_workplan_task_details_task_status_blocked
                ScheduleWorkplanTaskStatus.INCOMPLETE ->
                    R.string.schedule_workplan_task_details_task_status_incomplete
                ScheduleWorkplanTaskStatus.WORK_DONE ->
                    R.string.schedule_workplan_task_details_task_status_work_done
            }
        }

    val ScheduleWorkplanTaskStatus.statusColor: AlloyBadgeLineColors
        @Composable
        get() {
            return when (this) {
                ScheduleWorkplanTaskStatus.OPEN -> AlloyBadgeLineColorsDefault.yellow500
                ScheduleWorkplanTaskStatus.BACKLOG -> AlloyBadgeLineColorsDefault.charcoal500
                ScheduleWorkplanTaskStatus.COMPLETE -> AlloyBadgeLineColorsDefault.green300
                ScheduleWorkplanTaskStatus.IN_PROGRESS -> AlloyBadgeLineColorsDefault.blue300
                ScheduleWorkplanTaskStatus.BLOCKED -> AlloyBadgeLineColorsDefault.black
                ScheduleWorkplanTaskStatus.INCOMPLETE -> AlloyBadgeLineColorsDefault.red500
                ScheduleWorkplanTaskStatus.WORK_DONE -> AlloyBadgeLineColorsDefault.purple300
            }
        }

    /**
     * Keeps the same hue and shade per status as statusColor, e.g. OPEN maps to yellow 500 in
     * both. This getter is not composable, so it can be read outside composition.
     */
    val ScheduleWorkplanTaskStatus.badgeColor: AlloyBadge.BadgeColor
        get() {
            return when (this) {
                ScheduleWorkplanTaskStatus.OPEN -> AlloyBadge.BadgeColor.Yellow500
                ScheduleWorkplanTaskStatus.BACKLOG -> AlloyBadge.BadgeColor.Charcoal500
                ScheduleWorkplanTaskStatus.COMPLETE -> AlloyBadge.BadgeColor.Green300
                ScheduleWorkplanTaskStatus.IN_PROGRESS -> AlloyBadge.BadgeColor.Blue300
                ScheduleWorkplanTaskStatus.BLOCKED -> AlloyBadge.BadgeColor.Black
                ScheduleWorkplanTaskStatus.INCOMPLETE -> AlloyBadge.BadgeColor.Red500
                ScheduleWorkplanTaskStatus.WORK_DONE -> AlloyBadge.BadgeColor.Purple300
            }
        }

    @Composable
    fun TaskStatusBadgeLine(
        status: ScheduleWorkplanTaskStatus,
        modifier: Modifier = Modifier,
    ) {
        // The full package name is needed because the imported name AlloyBadge refers to the view
        // widget class, not the Compose badge object.
        com.ixlebex.alloy.compose.widget.badge.AlloyBadge.AlloyBadgeLine(
            text = stringResource(status.statusTitle),
            modifier = modifier,
            color = status.statusColor
        )
    }

}
