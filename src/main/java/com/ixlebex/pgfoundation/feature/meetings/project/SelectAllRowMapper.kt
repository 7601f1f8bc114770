/*
 * Builds a Meeting from the eighteen already-decoded column values that a cursor mapper with this
 * exact signature, such as SelectAllCursorMapper, hands over, so the query can yield Meeting
 * objects directly.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

private object SelectAllRowMapper : (
  MeetingUid,
  ProjectUid,
  MeetingSeriesUid?,
  Long?,
  String,
  String?,
  String?,
  String?,
  String,
  AbsoluteDateTime?,
  Long?,
  Boolean?,
  AbsoluteDateTime,
  String,
  AbsoluteDateTime?,
  String?,
  String?,
  List<DbEnum<MeetingPermittedActions>>
) -> Meeting {
  /**
   * Values go to the Meeting constructor by position with no conversion or checks. Their order
   * must stay aligned with both Meeting's parameter order and the cursor's column order, and
   * nullability is carried over unchanged.
   */
  override operator fun invoke(
    id: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    sequence: Long?,
    title: String,
    description: String?,
    location: String?,
    summary: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    isArchived: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    extra1: String?,
    extra2: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ) = Meeting(
    id,
    projectId,
    seriesId,
    sequence,
    title,
    description,
    location,
    summary,
    status,
    startsAt,
    duration,
    isArchived,
    createdAt,
    createdBy,
    updatedAt,
    extra1,
    extra2,
    permittedActions
  )
}
