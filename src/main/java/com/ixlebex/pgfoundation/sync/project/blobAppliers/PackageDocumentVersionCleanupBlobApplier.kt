/*
 * Prunes orphaned document versions as a sync step that carries no response data. applyBlob is
 * overridden to call executeCleanup directly, so serializer and saveResponse throw
 * IllegalStateException if they are reached. The Nothing type argument means no response value can
 * ever be passed in.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.sync.project.ProjectSyncBlob
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier

internal class PackageDocumentVersionCleanupBlobApplier(
    private val objectRepository: ProjectObjectRepository
): BlobApplier<Nothing> {
    override val serializer: Nothing
        get() = throw IllegalStateException("This should never be called since the sync operation does not have a response.")

    // The blob carries no data; applying it only triggers the cleanup.
    override fun applyBlob(blob: ProjectSyncBlob) {
        executeCleanup()
    }

    override fun saveResponse(response: Nothing) {
        throw IllegalStateException("PackageDocumentVersionCleanupBlobApplier does not support saving responses")
    }

    /**
     * Can also be called directly, outside applyBlob.
     */
    fun executeCleanup() {
        objectRepository.internalDocumentVersionRepository.cleanUpOrphanedDocumentVersions()
    }
}
