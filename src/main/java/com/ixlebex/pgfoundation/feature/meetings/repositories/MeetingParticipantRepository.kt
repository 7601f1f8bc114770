/*
 * Defines access to stored meeting participants, split like the other meeting repositories:
 * create, update and delete take an operation description, bulk deletes do not, and reads come
 * back as ListQuery or OneQuery.
 */
package com.ixlebex.pgfoundation.feature.meetings.repositories

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateParticipant
import com.ixlebex.pgfoundation.feature.meetings.models.models.DeleteParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingParticipantModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.updates.MeetingParticipantUpdateModel

interface MeetingParticipantRepository  {
    /**
     * Creates a whole batch in one call and returns nothing, so callers get no uids or operation
     * id back.
     */
    fun createParticipantsForMeeting(operationDescription: String, participants: List<CreateParticipant>)
    fun updateParticipant(operationDescription: String, updatedModel: MeetingParticipantUpdateModel): OperationUid
    /**
     * Takes a DeleteParticipantModel rather than a bare uid, unlike delete(participantUids) below.
     */
    fun deleteParticipant(
        operationDescription: String,
        model: DeleteParticipantModel
    )
    fun participantWithUid(uid: MeetingParticipantUid): OneQuery<MeetingParticipantModel>
    fun getParticipantsForMeetingID(meetingId: MeetingUid): ListQuery<MeetingParticipantModel>
    fun delete(participantUids: List<MeetingParticipantUid>)
    fun deleteAll()
    fun selectAll(): ListQuery<MeetingParticipantModel>
}
