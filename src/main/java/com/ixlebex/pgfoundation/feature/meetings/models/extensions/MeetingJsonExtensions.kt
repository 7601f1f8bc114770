/*
 * Maps a meeting JSON record to two targets, the Meeting domain object and the MeetingModel. Both
 * copy the same plain fields and differ only in status and permittedActions. Meeting keeps the raw
 * status and converts each action with toDbEnum. MeetingModel converts status with toMeetingStatus
 * and filters the actions.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.toMeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingJson

/**
 * Because map keeps one entry per input, permittedActions here has the same length and order as
 * the JSON list. toMeetingModel, by contrast, can drop entries.
 */
fun MeetingJson.toMeeting() =
    Meeting(
        uid = uid,
        projectId = projectId,
        seriesId = seriesId,
        numInSeries = numInSeries,
        title = title,
        description = description,
        summary = summary,
        meetingLocation = meetingLocation,
        status = status,
        startsAt = startsAt,
        duration = duration,
        archived = archived,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        videoConferenceLink = videoConferenceLink,
        permittedActions = permittedActions.map { it.toDbEnum() }
    )

/**
 * Permitted actions that enumValueOrNull cannot resolve are dropped, so this list can be shorter than
 * permittedActions. Status is converted with toMeetingStatus.
 */
fun MeetingJson.toMeetingModel() =
    MeetingModel(
        uid = uid,
        projectId = projectId,
        seriesId = seriesId,
        numInSeries = numInSeries,
        title = title,
        description = description,
        summary = summary,
        meetingLocation = meetingLocation,
        status = status.toMeetingStatus(),
        startsAt = startsAt,
        duration = duration,
        archived = archived,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        videoConferenceLink = videoConferenceLink,
        permittedActions = permittedActions.mapNotNull { it.enumValueOrNull() }
    )
