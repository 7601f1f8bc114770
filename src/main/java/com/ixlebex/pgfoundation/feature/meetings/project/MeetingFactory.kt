/*
 * Builds a Meeting domain object from eighteen positional values. The singleton implements an
 * eighteen-argument function type, so it fits wherever that shape is expected, such as the mapper
 * parameter of MeetingRowMapper, which feeds cursor values in the same order.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The argument order in this function type is the contract. Callers pass values by position, so
 * adjacent String? slots such as subtitle, location and meetingType still compile if two of them
 * are swapped.
 */
internal object MeetingFactory : (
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
  List<DbEnum<MeetingPermittedActions>>,
) -> Meeting {
  /**
   * Forwards each argument to the Meeting constructor by name, because the function type carries
   * no names. Nullable inputs reach Meeting unchanged.
   */
  override fun invoke(
    uid: MeetingUid,
    projectId: ProjectUid,
    seriesId: MeetingSeriesUid?,
    sequence: Long?,
    title: String,
    subtitle: String?,
    location: String?,
    meetingType: String?,
    status: String,
    startsAt: AbsoluteDateTime?,
    duration: Long?,
    isDraft: Boolean?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    notes: String?,
    agenda: String?,
    permittedActions: List<DbEnum<MeetingPermittedActions>>,
  ): Meeting = Meeting(
    uid = uid,
    projectId = projectId,
    seriesId = seriesId,
    sequence = sequence,
    title = title,
    subtitle = subtitle,
    location = location,
    meetingType = meetingType,
    status = status,
    startsAt = startsAt,
    duration = duration,
    isDraft = isDraft,
    createdAt = createdAt,
    createdBy = createdBy,
    updatedAt = updatedAt,
    notes = notes,
    agenda = agenda,
    permittedActions = permittedActions,
  )
}
