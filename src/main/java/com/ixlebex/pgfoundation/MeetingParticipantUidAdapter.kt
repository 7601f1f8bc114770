/*
 * Maps a MeetingParticipantUid to and from a string database column, writing uidString and
 * wrapping the read string unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object MeetingParticipantUidAdapter : ColumnAdapter<MeetingParticipantUid, String> {
    override fun decode(databaseValue: String): MeetingParticipantUid {
        return MeetingParticipantUid(databaseValue)
    }

    override fun encode(value: MeetingParticipantUid): String {
        return value.uidString
    }
}
