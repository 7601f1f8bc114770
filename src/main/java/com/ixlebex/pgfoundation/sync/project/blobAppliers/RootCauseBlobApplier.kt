/*
 * Applies a root-cause sync response, which holds root causes and their categories side by side,
 * to the two local repositories. Each list is mapped to domain models and saved, then each
 * deleted-uid list is removed from its own repository.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.toRootCause
import com.ixlebex.pgfoundation.models.extensions.toRootCauseCategory
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.GGRootCauseResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause.GGRootCauseDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

class RootCauseBlobApplier(
        private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGRootCauseDownloadSyncResponseJson> {

    override val serializer: KSerializer<GGRootCauseDownloadSyncResponseJson> =
            GGRootCauseResponseSerializer()

    override fun saveResponse(response: GGRootCauseDownloadSyncResponseJson) {
        val rootCauses = response.current.models.rootCauses.lazyMap { it.toRootCause() }
        val categories = response.current.models.categories.lazyMap { it.toRootCauseCategory() }

        objectRepository.internalGGRootCauseRepository.saveFromServer(rootCauses)
        objectRepository.internalGGRootCauseCategoryRepository.saveFromServer(categories)

        // Deletes run after the saves, so a uid present in both the current and deleted lists is
        // gone afterwards. For example, a category sent as both current and deleted is saved, then
        // removed.
        objectRepository.internalGGRootCauseRepository.delete(response.deleted.deletedUids.rootCauseUids)
        objectRepository.internalGGRootCauseCategoryRepository.delete(response.deleted.deletedUids.categoryUids)
    }
}
