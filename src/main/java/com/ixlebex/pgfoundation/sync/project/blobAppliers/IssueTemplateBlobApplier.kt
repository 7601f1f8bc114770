/*
 * Applies a downloaded issue template sync response to the local project store. The serializer
 * decodes the response. saveResponse converts every current model with toIssueTemplate, saves that
 * batch through the internal issue template repository, then removes the ids of the uids listed as
 * deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.models.extensions.toIssueTemplate
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.GGIssueTemplatesResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueTemplatesReponseJson

import kotlinx.serialization.KSerializer

class IssueTemplateBlobApplier(
    private val objectRepository: ProjectObjectRepository
): BlobApplier<GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>> {
    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>> =
        GGIssueTemplatesResponseSerializer()

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>
    ) {
        // Saving runs before deleting, so a template whose id is in both lists ends up removed.
        // There is no overwrite check, so templates missing from the response stay as they are.
        response.current.models.map {
            it.toIssueTemplate()
        }.let {
            objectRepository.internalGGIssueTemplateRepository.saveFromServer(it)
        }

        response.deleted.uids.map {
            it.id
        }.let {
            objectRepository.internalGGIssueTemplateRepository.delete(it)
        }
    }
}
