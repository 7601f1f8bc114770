/*
 * Applies a downloaded package document version sync response to
 * internalDocumentVersionRepository. When overwrite is set, every stored document version is
 * removed first. The current models are then converted to document versions and saved, and finally
 * the uids listed as deleted are removed. An overwrite response with no current models therefore
 * leaves the repository empty.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.packages_internal.models.extensions.toDocumentVersion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.packages.PackageDocumentVersionResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageDocumentVersionJson

internal class PackageDocumentVersionBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>> {
    private val TAG = "PackageDocumentVersionSync"

    override val serializer = PackageDocumentVersionResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>) {
        // Clearing before the save keeps the models from this response; in the reverse order they
        // would be deleted.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all package document versions due to overwrite flag")
            objectRepository.internalDocumentVersionRepository.deleteAll()
        }

        objectRepository.internalDocumentVersionRepository.saveFromServer(
            response.current.models.lazyMap {
                it.toDocumentVersion()
            }
        )
        // Because this runs after the save, a uid that is present in both lists ends up removed.
        objectRepository.internalDocumentVersionRepository.delete(
            response.deleted.uids.map { it.id }
        )
    }
}
