/*
 * SQLDelight column adapter that stores a MeetingItemUid as its plain string and wraps the stored
 * string back on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object MeetingItemUidAdapter : ColumnAdapter<MeetingItemUid, String> {
    override fun decode(databaseValue: String): MeetingItemUid {
        return MeetingItemUid(databaseValue)
    }

    override fun encode(value: MeetingItemUid): String {
        return value.uidString
    }
}
