/*
 * Lets SQLDelight store a ScheduleActivityCommentUid as text and rebuild it from the same string
 * when a row is read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleActivityCommentUidAdapter : ColumnAdapter<ScheduleActivityCommentUid, String> {
    override fun decode(databaseValue: String) = ScheduleActivityCommentUid(databaseValue)
    override fun encode(value: ScheduleActivityCommentUid) = value.uidString
}
