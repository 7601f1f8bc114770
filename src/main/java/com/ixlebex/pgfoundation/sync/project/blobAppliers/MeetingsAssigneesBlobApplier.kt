/*
 * Applies a downloaded meeting assignee sync response to the internal meeting assignee repository.
 * When the response is marked overwrite, saveResponse clears everything first. It then saves the
 * current assignees through saveMeetingsAssignees and deletes the listed uids, so the order is
 * always wipe, save, delete.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingAssigneeJson

import kotlinx.serialization.KSerializer

class MeetingsAssigneesBlobApplier(
    private val objectRepository: ProjectObjectRepository
): BlobApplier<GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>> {
    /**
     * The generic response serializer takes the assignee serializer for current models and the uid
     * serializer for the deleted list.
     */
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>> =
        GGStandardDownloadSyncResponseJson.serializer(
            MeetingAssigneeJson.serializer(),
            MeetingAssigneeUid.serializer()
        )

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>) {
        if (response.overwrite) {
            objectRepository.internalMeetingAssigneeRepository.deleteAll()
        }

        saveMeetingsAssignees(response)

        // Because deletion follows saving, an assignee whose uid is in both lists ends up deleted.
        // An empty list skips the call.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalMeetingAssigneeRepository.delete(response.deleted.uids)
        }
    }

    private fun saveMeetingsAssignees(
        response: GGStandardDownloadSyncResponseJson<MeetingAssigneeJson, MeetingAssigneeUid>
    ) {
        // Copies each assignee field one to one into MeetingAssignee and hands the whole mapped
        // batch to a single saveFromServer call.
        response.current.models.lazyMap {
            MeetingAssignee(
                uid = it.uid,
                itemId = it.itemId,
                participantId = it.participantId,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt
            )
        }.let {
            objectRepository.internalMeetingAssigneeRepository.saveFromServer(it)
        }
    }
}
