/*
 * Links a source workplan task to a target task, optionally within a plan, with String column
 * adapters for each id.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

data class ScheduleWorkplanHandoff(
    val uid: ScheduleWorkplanHandoffUid,
    val planId: ScheduleWorkplanPlanUid?,
    val source: ScheduleWorkplanTaskUid,
    val target: ScheduleWorkplanTaskUid,
) {
    /**
     * planIdAdapter maps only non-null plan ids; source and target share a type yet get separate
     * adapters.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleWorkplanHandoffUid, String>,
        val planIdAdapter: ColumnAdapter<ScheduleWorkplanPlanUid, String>,
        val sourceAdapter: ColumnAdapter<ScheduleWorkplanTaskUid, String>,
        val targetAdapter: ColumnAdapter<ScheduleWorkplanTaskUid, String>,
    ) {
    }
}
