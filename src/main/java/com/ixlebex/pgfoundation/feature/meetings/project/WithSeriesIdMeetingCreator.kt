/*
 * Creates a Meeting from 18 decoded row values by forwarding each argument unchanged, in order, to
 * the Meeting constructor.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Its function type equals the mapper parameter of WithSeriesIdCursorMapper, and being an object
 * it holds no state.
 */
private object WithSeriesIdMeetingCreator : (MeetingUid, ProjectUid, MeetingSeriesUid?, Long?, String, String?, String?, String?, String, AbsoluteDateTime?, Long?, Boolean?, AbsoluteDateTime, String, AbsoluteDateTime?, String?, String?, List<DbEnum<MeetingPermittedActions>>) -> Meeting {
  /**
   * Parameter order must follow the constructor's, because reordering same-typed arguments, such
   * as the nullable timestamps startsAt and updatedAt, would still compile.
   */
  override fun invoke(uid: MeetingUid, projectId: ProjectUid, seriesId: MeetingSeriesUid?, position: Long?, title: String, location: String?, agenda: String?, notes: String?, status: String, startsAt: AbsoluteDateTime?, durationMinutes: Long?, isCancelled: Boolean?, createdAt: AbsoluteDateTime, createdBy: String, updatedAt: AbsoluteDateTime?, summary: String?, details: String?, permittedActions: List<DbEnum<MeetingPermittedActions>>): Meeting {
    return Meeting(uid, projectId, seriesId, position, title, location, agenda, notes, status, startsAt, durationMinutes, isCancelled, createdAt, createdBy, updatedAt, summary, details, permittedActions)
  }
}
