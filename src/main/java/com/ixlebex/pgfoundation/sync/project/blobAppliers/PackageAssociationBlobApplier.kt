/*
 * Applies a downloaded package-association sync response to the local store. saveResponse works on
 * internalPackageAssociationRepository in a fixed order of up to three steps: it clears everything
 * when the response carries the overwrite flag, saves each current model after converting it to a
 * package association, and then deletes the uids listed as deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.packages_internal.models.extensions.toPackageAssociation
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.packages.PackageAssociationResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageAssociationJson

internal class PackageAssociationBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>> {
    private val TAG = "PackageAssociationSync"

    override val serializer = PackageAssociationResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>) {
        // The clear comes before the save, so an overwrite response leaves only the rows it
        // delivers; clearing afterwards would wipe them.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all package associations due to overwrite flag")
            objectRepository.internalPackageAssociationRepository.deleteAll()
        }

        objectRepository.internalPackageAssociationRepository.saveFromServer(
            response.current.models.lazyMap {
                it.toPackageAssociation()
            }
        )
        // This delete runs after the save, so a uid that appears in both the current and the
        // deleted lists ends up removed.
        objectRepository.internalPackageAssociationRepository.delete(
            response.deleted.uids.map { it.id }
        )
    }
}
