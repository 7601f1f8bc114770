/*
 * Handles issue custom field mappings in the same way as the definition applier. Current models go
 * through toIssueCustomFieldMapping and a single saveFromServer call on the mapping repository.
 * The deleted ids are removed afterwards.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.models.extensions.toIssueCustomFieldMapping
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.GGIssueCustomFieldMappingResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.customFields.GGIssueCustomFieldMappingJson

internal class IssueCustomFieldMappingBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGIssueCustomFieldMappingJson, UidObjectJson<GGIssueCustomFieldMappingUid>>> {
    override val serializer =
        GGIssueCustomFieldMappingResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueCustomFieldMappingJson, UidObjectJson<GGIssueCustomFieldMappingUid>>) {
        response.current.models.lazyMap {
            // Converts each wire mapping into the form the mapping repository stores.
            it.toIssueCustomFieldMapping()
        }.let {
            objectRepository.internalGGIssueCustomFieldMappingRepository.saveFromServer(it)
        }

        // The ids are unwrapped from their UidObjectJson holders. The delete follows the save, so
        // a mapping listed both as current and as deleted is saved and then deleted. An empty list
        // is still passed to delete.
        val mappingsToDelete = response.deleted.uids.map { it.id }

        objectRepository.internalGGIssueCustomFieldMappingRepository
            .delete(mappingsToDelete)
    }
}
