/*
 * Maps each current JSON entry to a system with toSystem and applies the batch to
 * internalAssetSystemRepository in a fixed order. It clears everything when overwrite is set,
 * inserts the mapped systems, then deletes the listed uids.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.toSystem
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemResponseJson

import kotlinx.serialization.KSerializer

/**
 * Writes synced AssetSystems to the local DB
 */
internal class AssetSystemsBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetSystemResponseJson> {

    override val serializer: KSerializer<AssetSystemResponseJson> =
        AssetSystemResponseJson.serializer()

    private val TAG = "AssetSystemSync"

    override fun saveResponse(response: AssetSystemResponseJson) {
        val assetSystems = response.current.map { json -> json.toSystem() }
        val deletedUids = response.deleted

        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all Asset systems due to overwrite flag")
            objectRepository.internalAssetSystemRepository.deleteAll()
        }

        objectRepository.internalAssetSystemRepository.insertSystems(assetSystems)
        // Delete runs last, so a uid that appears in both current and deleted is not kept. With
        // overwrite set, the table afterwards holds only this response's systems, minus the
        // deleted ones.
        objectRepository.internalAssetSystemRepository.delete(deletedUids)
    }
}
