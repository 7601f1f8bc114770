/*
 * Applies one sync page of issue custom field definitions. Models in current are converted with
 * toDefinition and saved in one saveFromServer call. The ids from deleted are then removed through
 * the same definition repository, so this applier both adds and removes definitions in a single
 * call.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDefinitionJson
import com.ixlebex.pgfoundation.models.extensions.toDefinition
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.GGIssueCustomFieldDefinitionResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson

internal class IssueCustomFieldDefinitionBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGIssueCustomFieldDefinitionJson, UidObjectJson<GGIssueCustomFieldDefinitionUid>>> {
    override val serializer =
        GGIssueCustomFieldDefinitionResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueCustomFieldDefinitionJson, UidObjectJson<GGIssueCustomFieldDefinitionUid>>) {
        response.current.models.lazyMap {
            // Each wire model is turned into its stored definition form before saving.
            it.toDefinition()
        }.let {
            objectRepository.internalGGIssueCustomFieldDefinitionRepository.saveFromServer(it)
        }

        // Each deleted entry is a UidObjectJson wrapper, so only its id is passed on. The delete
        // is called after the save, and it is called even when the list is empty. A definition
        // present in both lists is saved first and then deleted.
        val definitionsToDelete = response.deleted.uids.map { it.id }

        objectRepository.internalGGIssueCustomFieldDefinitionRepository
            .delete(definitionsToDelete)
    }
}
