/*
 * Applies a downloaded package sync response to internalPackageRepository with three steps in a
 * fixed order. If overwrite is set, every package is cleared first. The current models are then
 * converted to packages and saved. Last, the uids listed as deleted are removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.packages_internal.models.extensions.toPackage
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.packages.PackageResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageJson

internal class PackageBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>> {
    private val TAG = "PackageSync"

    override val serializer = PackageResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>) {
        // The clear must come first, so that on an overwrite response the saved models become the
        // complete local set of packages.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all packages due to overwrite flag")
            objectRepository.internalPackageRepository.deleteAll()
        }

        objectRepository.internalPackageRepository.saveFromServer(
            response.current.models.lazyMap {
                it.toPackage()
            }
        )
        // Runs last, so a deleted uid wins over any current model that has the same uid.
        objectRepository.internalPackageRepository.delete(
            response.deleted.uids.map { it.id }
        )
    }
}
