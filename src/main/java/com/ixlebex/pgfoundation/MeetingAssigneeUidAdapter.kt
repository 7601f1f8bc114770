/*
 * Lets SQLDelight store a MeetingAssigneeUid in a text column as its raw uidString and rebuild it
 * on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object MeetingAssigneeUidAdapter : ColumnAdapter<MeetingAssigneeUid, String> {
    override fun decode(databaseValue: String): MeetingAssigneeUid {
        return MeetingAssigneeUid(databaseValue)
    }

    override fun encode(value: MeetingAssigneeUid): String {
        return value.uidString
    }
}
