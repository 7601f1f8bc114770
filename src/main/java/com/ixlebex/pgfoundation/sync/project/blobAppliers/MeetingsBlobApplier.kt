/*
 * Writes one downloaded meeting sync response into local storage through the meeting repository
 * held by the project object repository. The serializer decodes the payload, then saveResponse
 * clears all meetings when overwrite is set, stores every model from current, and removes the uids
 * listed in deleted. Each model is copied field by field into a Meeting, and its permitted actions
 * are converted one by one through toDbEnum.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingJson
import kotlinx.serialization.KSerializer

class MeetingsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>> {

    /**
     * Combines the generic response serializer with the meeting model and uid serializers, so
     * decoding yields this applier's types.
     */
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>> =
        GGStandardDownloadSyncResponseJson.serializer(MeetingJson.serializer(), MeetingUid.serializer())

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>
    ) {
        // Clearing must come before saving, because running it afterwards would wipe the models
        // this same response delivers.
        if (response.overwrite) {
            objectRepository.internalMeetingRepository.deleteAll()
        }
        saveMeetings(response)
        // Deletion runs after saving, so a uid listed in both current and deleted is passed to
        // delete last, and an empty list skips the repository call.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalMeetingRepository.delete(response.deleted.uids)
        }
    }

    private fun saveMeetings(
        response: GGStandardDownloadSyncResponseJson<MeetingJson, MeetingUid>
    ) {
        val meetingsToSave = response.current.models.lazyMap { json ->
            Meeting(
                uid = json.uid,
                projectId = json.projectId,
                seriesId = json.seriesId,
                numInSeries = json.numInSeries,
                title = json.title,
                description = json.description,
                summary = json.summary,
                meetingLocation = json.meetingLocation,
                status = json.status,
                startsAt = json.startsAt,
                duration = json.duration,
                archived = json.archived,
                createdAt = json.createdAt,
                createdBy = json.createdBy,
                updatedAt = json.updatedAt,
                updatedBy = json.updatedBy,
                videoConferenceLink = json.videoConferenceLink,
                permittedActions = json.permittedActions.map { it.toDbEnum() }
            )
        }

        objectRepository.internalMeetingRepository.saveFromServer(meetingsToSave)
    }
}
