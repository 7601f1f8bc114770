/*
 * Describes a meeting participant to create in a form kotlinx.serialization can store, and derives
 * the MeetingParticipant model and its identifier from those fields. Only ids, status and type are
 * kept, so names, email, company and update fields stay null in the model.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MeetingParticipantCreatable(
    val autodeskId: String,
    val uid: MeetingParticipantUid,
    val meetingId: MeetingUid,
    val status: MeetingParticipantStatus,
    val type: MeetingParticipantType,
    // Set only for a delete, so a restored delete still picks the non-member route
    val isNoneMember: Boolean = false
) : CreatableModel<MeetingParticipant, MeetingParticipantUid> {

    @Transient
    override val model =
        MeetingParticipant(
            uid = uid,
            meetingUid = meetingId,
            status = status.value,
            firstName = null,
            lastName = null,
            email = null,
            company = null,
            autodeskId = autodeskId,
            type = type.value,
            createdAt = AbsoluteDateTime.now(),
            createdBy = "", //todo: set to team member to mirror app
            updatedAt = null,
            updatedBy = null
        )

    @Transient
    override val modelIdentifier = uid
}
