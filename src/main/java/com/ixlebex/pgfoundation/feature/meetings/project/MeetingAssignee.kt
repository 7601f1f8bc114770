package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Join table between Meeting Item and Meeting participant – Represents an assignment of a participant to a meeting item, specifying assignment details and timestamps.
 */
public data class MeetingAssignee(
  /**
   * Uid of the [MeetingAssignee].
   */
  public val uid: MeetingAssigneeUid,
  /**
   * Uid of the [MeetingItem] associated with this assignment.
   */
  public val itemId: MeetingItemUid,
  /**
   * Uid of the [MeetingParticipant] associated with this assignment.
   */
  public val participantId: MeetingParticipantUid,
  /**
   * Timestamp of when the [MeetingAssignee] was created.
   */
  public val createdAt: AbsoluteDateTime,
  /**
   * Timestamp of when the [MeetingAssignee] was last updated.
   */
  public val updatedAt: AbsoluteDateTime?,
) {
  /**
   * Every column of the join row goes through an adapter that maps it to a String. Only updatedAt
   * may be missing, because an assignee row may never have been updated. The item,
   * participant and createdAt columns must always decode to a value.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<MeetingAssigneeUid, String>,
    public val itemIdAdapter: ColumnAdapter<MeetingItemUid, String>,
    public val participantIdAdapter: ColumnAdapter<MeetingParticipantUid, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
