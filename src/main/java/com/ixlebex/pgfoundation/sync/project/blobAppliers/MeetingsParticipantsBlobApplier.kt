/*
 * Writes one downloaded meeting participant sync response into local storage through the
 * participant repository. The serializer decodes the payload into participant models and uids,
 * then saveResponse clears all participants on overwrite, saves each model from current, and
 * removes the uids in deleted. Each model is copied field by field into a MeetingParticipant,
 * keeping the meeting uid that links it to its meeting.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingParticipantJson
import kotlinx.serialization.KSerializer

class MeetingsParticipantsBlobApplier(
    private val objectRepository: ProjectObjectRepository,
) : BlobApplier<GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>> {

    /**
     * Pairs the generic response serializer with the participant model and uid serializers, so
     * decoding yields this applier's types.
     */
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            MeetingParticipantJson.serializer(),
            MeetingParticipantUid.serializer()
        )

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>
    ) {
        // Clearing precedes the save, because in the reverse order it would erase the participants
        // delivered by this response.
        if (response.overwrite) {
            objectRepository.internalMeetingParticipantRepository.deleteAll()
        }
        saveMeetingsParticipants(response)
        // This runs last, so a uid in both current and deleted reaches delete after being saved,
        // and an empty list skips the call.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalMeetingParticipantRepository.delete(response.deleted.uids)
        }
    }

    private fun saveMeetingsParticipants(response: GGStandardDownloadSyncResponseJson<MeetingParticipantJson, MeetingParticipantUid>) {
        val meetingParticipantToSave = response.current.models.lazyMap { json ->
            MeetingParticipant(
                uid = json.uid,
                meetingUid = json.meetingUid,
                status = json.status,
                firstName = json.firstName,
                lastName = json.lastName,
                company = json.company,
                email = json.email,
                autodeskId = json.autodeskId,
                type = json.type,
                createdAt = json.createdAt,
                createdBy = json.createdBy,
                updatedAt = json.updatedAt,
                updatedBy = json.updatedBy,
            )
        }

        objectRepository.internalMeetingParticipantRepository.saveFromServer(meetingParticipantToSave)
    }

}
