/*
 * Applies a synced batch of asset system nodes to the project store. Each current JSON entry
 * becomes a system node through toSystemNode. All changes go through
 * internalAssetSystemNodeRepository in a fixed order: every stored node is cleared if the response
 * sets overwrite, then the current nodes are inserted, then the deleted uids are removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.toSystemNode
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemNodeResponseJson

import kotlinx.serialization.KSerializer

class AssetSystemNodesBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetSystemNodeResponseJson> {

    override val serializer: KSerializer<AssetSystemNodeResponseJson> =
        AssetSystemNodeResponseJson.serializer()

    private val TAG = "AssetSystemNodeSync"

    override fun saveResponse(response: AssetSystemNodeResponseJson) {
        val currentAssetSystemNodes = response.current
            .map { json ->
                json.toSystemNode()
            }

        val deletedNodes = response.deleted

        // Clearing must come before the insert, or the new nodes would be wiped along with the old
        // ones.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all Asset systems due to overwrite flag")
            objectRepository.internalAssetSystemNodeRepository.deleteAll()
        }

        objectRepository.internalAssetSystemNodeRepository.insertNodes(currentAssetSystemNodes)
        objectRepository.internalAssetSystemNodeRepository.delete(deletedNodes)
    }
}
