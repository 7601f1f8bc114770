/*
 * Applies a project sync response for root annotations. The serializer decodes the download
 * response. saveResponse converts each current model to a root annotation, stores the batch
 * through the annotation root repository, and then deletes the uids the server reported as
 * deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.models.extensions.toRootAnnotation
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.annotations.AnnotationRootResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.AnnotationRootJson

class AnnotationRootBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>> {

    override val serializer = AnnotationRootResponseSerializer()

    override fun saveResponse(response: StandardDownloadSyncResponseJson<AnnotationRootJson, AnnotationUid>) {
        val current = response.current.models.map { it.toRootAnnotation() }
        objectRepository.annotationRootRepository.saveFromServer(current)
        // Deletion runs after the save, so a uid listed in both sets is handled by the delete
        // last.
        objectRepository.annotationRootRepository.delete(response.deleted.uids)
    }
}
