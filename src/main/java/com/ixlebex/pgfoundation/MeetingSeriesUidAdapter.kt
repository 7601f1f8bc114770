/*
 * Converts between MeetingSeriesUid values and their SQLDelight text column form, using the
 * constructor and uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object MeetingSeriesUidAdapter : ColumnAdapter<MeetingSeriesUid, String> {

    override fun decode(databaseValue: String): MeetingSeriesUid {
        return MeetingSeriesUid(databaseValue)
    }

    override fun encode(value: MeetingSeriesUid): String {
        return value.uidString
    }
}
