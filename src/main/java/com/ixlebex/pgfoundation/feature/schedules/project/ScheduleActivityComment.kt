/*
 * Represents a comment on a schedule activity, whose body, author and creation time are all
 * optional.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleActivityCommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ScheduleActivityComment(
    val uid: ScheduleActivityCommentUid,
    val activityId: String,
    val scheduleId: String,
    val body: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?
) {
    /**
     * Turns the comment uid and creation time into their stored String form and back when read.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleActivityCommentUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
