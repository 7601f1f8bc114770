package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Payload for creating a meeting. Unless given, permittedActions holds only EDIT.
 */
@Serializable
class MeetingCreatable(
    @SerialName("id")
    val uid: MeetingUid,
    val seriesId: MeetingSeriesUid,
    val projectId: ProjectUid,
    val title: String,
    val autodeskId: String,
    val description: String? = null,
    val summary: String? = null,
    val meetingLocation: String? = null,
    val videoConferenceLink: String? = null,
    val status: MeetingStatus? = null,
    val permittedActions: List<MeetingPermittedActions> = listOf(
        MeetingPermittedActions.EDIT
    ),
    @Serializable(ISO8601DateTimeSerializer::class)
    val startsAt: AbsoluteDateTime,
): CreatableModel<Meeting, MeetingUid> {

    /**
     * Kept out of the payload because uid is already written as "id". After decoding, it is taken
     * from uid again.
     */
    @Transient
    override val modelIdentifier: MeetingUid = uid

    /**
     * Rebuilt on every construction and every decode, because transient initializers rerun, so
     * createdAt is when this object was built, not when it was sent. A null status becomes AGENDA,
     * and the local copy starts as number 1 in its series.
     */
    @Transient
    override val model = Meeting(
        uid = modelIdentifier,
        projectId = projectId,
        seriesId = seriesId,
        numInSeries = 1,
        title = title,
        description = description,
        summary = summary,
        meetingLocation = meetingLocation,
        status = (status?.value ?: MeetingStatus.AGENDA.value),
        startsAt = startsAt,
        duration = null,
        archived = false,
        createdAt = AbsoluteDateTime.now(),
        createdBy = autodeskId,
        // A new meeting does not have anything that is modified on it.
        updatedAt = null,
        updatedBy = null,
        videoConferenceLink = videoConferenceLink,
        permittedActions = permittedActions.map { DbEnum.Value(it) },
    )
}
