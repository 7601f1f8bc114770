package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import kotlinx.serialization.Serializable

/**
 * Model object that contains all the necessary fields to create a Meeting.
 */
data class CreateMeetingModel(
    val uid: MeetingUid = MeetingUid(),
    val seriesId: MeetingSeriesUid = MeetingSeriesUid(),
    val projectId: ProjectUid,
    val title: String,
    val autodeskId: String,
    val description: String? = null,
    val summary: String? = null,
    val meetingLocation: String? = null,
    val videoConferenceLink: String? = null,
    val status: MeetingStatus? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val startsAt: AbsoluteDateTime,
    val permittedActions: List<MeetingPermittedActions> = listOf(MeetingPermittedActions.EDIT),
)
