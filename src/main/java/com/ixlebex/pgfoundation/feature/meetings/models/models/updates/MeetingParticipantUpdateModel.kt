/*
 * Describes a change to one participant field, keyed by the participant's uid. From the same
 * update, a caller can get both the new value and the attribute that value belongs to. Both
 * conversions use an exhaustive when over the sealed subclasses, so a new subclass needs a branch
 * in each.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models.updates

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantStatus
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantType

public sealed class MeetingParticipantUpdateModel(public open val uid: MeetingParticipantUid) {
    /**
     * Like the attribute mapping below, this drops the uid, so the caller keeps the update for
     * that.
     */
    public fun toMeetingParticipantFieldValue(): MeetingParticipantFieldValue {
        return when (this) {
            is Status -> MeetingParticipantFieldValue.Status(status)
            is Type -> MeetingParticipantFieldValue.Type(type)
        }
    }

    /**
     * Never returns NONE, because every subclass maps to a concrete attribute.
     */
    public fun toMeetingParticipantAttribute(): MeetingParticipantAttribute {
        return when (this) {
            is Status -> MeetingParticipantAttribute.STATUS
            is Type -> MeetingParticipantAttribute.TYPE
        }
    }

    public data class Status(
        override val uid: MeetingParticipantUid,
        val status: MeetingParticipantStatus,
    ) : MeetingParticipantUpdateModel(uid = uid)

    public data class Type(
        override val uid: MeetingParticipantUid,
        val type: MeetingParticipantType,
    ) : MeetingParticipantUpdateModel(uid = uid)
}
