/*
 * Holds one meeting of a project as an immutable value with optional series position, schedule,
 * status and audit fields. Its single method decides edit rights from the permitted-action list
 * the model carries.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions

data class MeetingModel(
    val uid: MeetingUid,
    val projectId: ProjectUid,
    val seriesId: MeetingSeriesUid?,
    val numInSeries: Long?,
    val title: String,
    val description: String?,
    val summary: String?,
    val meetingLocation: String?,
    val status: MeetingStatus?,
    val startsAt: AbsoluteDateTime?,
    val duration: Long?,
    val archived: Boolean?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val videoConferenceLink: String?,
    val permittedActions: List<MeetingPermittedActions>
) {
    /**
     * Returns true when EDIT appears anywhere in permittedActions. An empty list yields false, and
     * duplicate entries make no difference.
     */
    fun canEdit(): Boolean = permittedActions.contains(MeetingPermittedActions.EDIT)
}
