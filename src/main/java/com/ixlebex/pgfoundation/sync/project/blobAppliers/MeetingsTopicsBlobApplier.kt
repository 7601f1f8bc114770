/*
 * Writes one downloaded meeting topic sync response into local storage through the topic
 * repository. saveResponse clears all topics on overwrite, saves each model from current, then
 * removes the uids in deleted. Each model is copied field by field into a MeetingTopic, carrying
 * its meeting id and order index.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingTopicJson
import kotlinx.serialization.KSerializer

class MeetingsTopicsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            MeetingTopicJson.serializer(),
            MeetingTopicUid.serializer()
        )

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>
    ) {
        // This must run before the save, or the topics this response delivers would be wiped too.
        if (response.overwrite) {
            objectRepository.internalMeetingTopicRepository.deleteAll()
        }
        saveMeetingsTopics(response)
        // Because it comes after the save, a uid listed in both current and deleted reaches delete
        // after being saved, and an empty list makes no repository call.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalMeetingTopicRepository.delete(response.deleted.uids)
        }
    }

    private fun saveMeetingsTopics(response: GGStandardDownloadSyncResponseJson<MeetingTopicJson, MeetingTopicUid>) {

        // No field is converted here, so every value passes through unchanged.
        val meetingTopicsToSave = response.current.models.lazyMap { json ->
            MeetingTopic(
                uid = json.uid,
                meetingId = json.meetingId,
                orderIndex = json.orderIndex,
                name = json.name,
                createdAt = json.createdAt,
                createdBy = json.createdBy,
                updatedAt = json.updatedAt,
                updatedBy = json.updatedBy,
            )
        }

        objectRepository.internalMeetingTopicRepository.saveFromServer(meetingTopicsToSave)
    }
}
