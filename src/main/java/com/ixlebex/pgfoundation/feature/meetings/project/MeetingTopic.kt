/*
 * Data row for one topic of a meeting: typed uid, the owning meeting's id, a sort position, a name
 * and creation and update audit fields, where the update pair is nullable.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Timestamps and uids are stored as String; the Adapter converts them to these typed
 * fields.
 */
data class MeetingTopic (
  val uid: MeetingTopicUid,
  val meetingId: MeetingUid,
  val orderIndex: Long,
  val name: String,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val updatedAt: AbsoluteDateTime?,
  val updatedBy: String?
) {
    /**
     * Holds the four converters between typed values and their stored Strings; updatedAt has its
     * own adapter separate from createdAt, and orderIndex, name, createdBy and updatedBy need
     * none.
     */
    class Adapter(
  val uidAdapter: ColumnAdapter<MeetingTopicUid, String>,
  val meetingIdAdapter: ColumnAdapter<MeetingUid, String>,
  val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
)
}
