/*
 * Stores a MeetingUid in a SQLDelight text column as its uidString and wraps the read string back
 * unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object MeetingUidAdapter : ColumnAdapter<MeetingUid, String> {
    override fun decode(databaseValue: String): MeetingUid =
        MeetingUid(databaseValue)

    override fun encode(value: MeetingUid): String = value.uidString
}
