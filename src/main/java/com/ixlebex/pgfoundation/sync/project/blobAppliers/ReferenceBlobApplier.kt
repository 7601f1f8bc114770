/*
 * Applies one page of a link download sync: it saves each link that names an annotation and
 * deletes the links the server listed as deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.models.extensions.toLink
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.links.LinkResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PgbsLinkJson

class ReferenceBlobApplier(private val objectRepository: ProjectObjectRepository) :
    BlobApplier<StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid>> {

    override val serializer = LinkResponseSerializer()

    override fun saveResponse(response: StandardDownloadSyncResponseJson<PgbsLinkJson, LinkUid>) {
        // Links without an annotationUid are dropped, because toLink takes the annotation uid as
        // an argument.
        val linksToSave = response.current.models.mapNotNull { link ->
            link.annotationUid?.let { annotationUid ->
                link.toLink(annotationUid)
            }
        }

        objectRepository.internalLinkRepository.saveFromServer(linksToSave)
        objectRepository.internalLinkRepository.delete(response.deleted.uids)
    }
}
