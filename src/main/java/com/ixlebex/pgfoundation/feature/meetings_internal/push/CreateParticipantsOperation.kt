/*
 * Converts participant models into the creatable or update forms that meeting push operations
 * serialize and send. Each function only reshapes fields and does no storage or network work.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateParticipant
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingParticipantUpdateModel

/**
 * The uid is taken as an argument rather than read from the CreateParticipant, so the caller
 * decides which participant identifier the creatable carries.
 */
internal fun CreateParticipant.toCreateable(uid: MeetingParticipantUid) =
    MeetingParticipantCreatable(autodeskId, uid, meetingId, status, type)

internal fun CreateParticipant.toUpdateModel() = MeetingParticipantUpdateModel.Status(uid, status)

/**
 * Null fields get fixed fallbacks: autodeskId becomes "", status becomes MISSING and type becomes
 * ORGANIZER, so the creatable never holds nulls.
 */
internal fun MeetingParticipantModel.toCreateable(isNoneMember: Boolean = false): MeetingParticipantCreatable {
    return MeetingParticipantCreatable(
        autodeskId ?: "",
        uid,
        meetingUid,
        status ?: MeetingParticipantStatus.MISSING,
        type ?: MeetingParticipantType.ORGANIZER,
        isNoneMember
    )
}
