/*
 * Applies an issue category sync response by saving the current categories and issue types,
 * converted from their JSON models, and then deleting the category and type uids listed as
 * deleted. There is no overwrite handling, so stored categories and types not mentioned in the
 * response are left as they are.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.toCategory
import com.ixlebex.pgfoundation.models.extensions.toType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.GGIssueCategoryDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

class IssueCategoryBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGIssueCategoryDownloadSyncResponseJson> {

    override val serializer: KSerializer<GGIssueCategoryDownloadSyncResponseJson> =
        GGIssueCategoryDownloadSyncResponseJson.serializer()

    override fun saveResponse(response: GGIssueCategoryDownloadSyncResponseJson) {
        val categories = response.current.models.categories.lazyMap { it.toCategory() }
        val types = response.current.models.types.lazyMap { it.toType() }
        objectRepository.internalGGIssueCategoryRepository.saveFromServer(categories)
        objectRepository.internalGGIssueTypeRepository.saveFromServer(types)
        // Both deletes run after both saves, so a uid present in the current and deleted lists
        // gets the delete applied last.
        objectRepository.internalGGIssueCategoryRepository.delete(response.deleted.deletedUids.categoryUids)
        objectRepository.internalGGIssueTypeRepository.delete(response.deleted.deletedUids.typeUids)
    }
}
