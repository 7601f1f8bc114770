/*
 * Holds one meeting participant row, linked to its meeting by meetingUid, plus the SQLDelight
 * adapters that turn its typed ids and timestamps into String columns and back.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, meetingUid, createdAt and createdBy are non-null; every other participant detail may
 * be absent.
 */
data class MeetingParticipant(
    val uid: MeetingParticipantUid,
    val meetingUid: MeetingUid,
    val status: String?,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val email: String?,
    val autodeskId: String?,
    val type: String?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
) {
    /**
     * Covers the two id types and two timestamps; updatedAt's adapter handles non-null values even
     * though the field itself is nullable.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<MeetingParticipantUid, String>,
        val meetingUidAdapter: ColumnAdapter<MeetingUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
