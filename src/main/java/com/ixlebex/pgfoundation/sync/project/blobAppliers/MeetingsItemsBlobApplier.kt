/*
 * Writes one downloaded meeting item sync response into local storage through the meeting item
 * repository. The serializer decodes the payload, then saveResponse clears all items when
 * overwrite is set, saves every model from current, and removes the uids in deleted, in that
 * order. Each model becomes a MeetingItem copied field by field.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingItemJson
import kotlinx.serialization.KSerializer

class MeetingsItemsBlobApplier(
    private val objectRepository: ProjectObjectRepository,
) : BlobApplier<GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>> =
        GGStandardDownloadSyncResponseJson.serializer(MeetingItemJson.serializer(), MeetingItemUid.serializer())

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>
    ) {
        // This runs before saving, so an overwrite leaves exactly the items this response carries,
        // minus its deletions.
        if (response.overwrite) {
            objectRepository.internalMeetingItemRepository.deleteAll()
        }
        saveMeetingsItems(response)
        // Because deletion comes after the save, a uid present in both current and deleted goes to
        // delete last, and when there are no uids the call is skipped.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalMeetingItemRepository.delete(response.deleted.uids)
        }
    }

    private fun saveMeetingsItems(response: GGStandardDownloadSyncResponseJson<MeetingItemJson, MeetingItemUid>) {
        // The wire description field is stored as the item's message, and every other field keeps
        // its name.
        val meetingsItemToSave = response.current.models.lazyMap { json ->
            MeetingItem(
                uid = json.uid,
                topicId = json.topicId,
                orderIndex = json.orderIndex,
                message = json.description,
                status = json.status,
                notes = json.notes,
                noteTaker = json.noteTaker,
                crossSeriesId = json.crossSeriesId,
                dueDate = json.dueDate,
                createdAt = json.createdAt,
                createdBy = json.createdBy,
                updatedAt = json.updatedAt,
                updatedBy = json.updatedBy,
                flagged = json.flagged,
            )
        }

        objectRepository.internalMeetingItemRepository.saveFromServer(meetingsItemToSave)
    }
}
