/*
 * Converts a synced category status set response into AssetSystemCategoryStatusSet models and
 * writes them to the project store. saveResponse builds one model from each current JSON entry and
 * saves those as server data. It then removes the entries listed as deleted, using the same
 * internal repository held by ProjectObjectRepository.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryStatusSetResponseJson

import kotlinx.serialization.KSerializer

class AssetSystemCategoryStatusSetBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetSystemCategoryStatusSetResponseJson> {

    override val serializer: KSerializer<AssetSystemCategoryStatusSetResponseJson> =
        AssetSystemCategoryStatusSetResponseJson.serializer()

    override fun saveResponse(response: AssetSystemCategoryStatusSetResponseJson) {
        // Fields are passed by position, so their order must match the
        // AssetSystemCategoryStatusSet constructor.
        val currentAssetSystemNodes = response.current
            .lazyMap { json ->
                AssetSystemCategoryStatusSet(
                    json.uid,
                    json.isActive,
                    json.categoryGlobalUid,
                    json.statusSetId,
                    json.categoryType
                )
            }

        val deletedNodes = response.deleted

        objectRepository.internalAssetSystemCategoryStatusSetRepository.saveFromServer(
            currentAssetSystemNodes
        )
        // Delete runs after the save, so a uid that is in both the current and deleted lists ends
        // up removed.
        objectRepository.internalAssetSystemCategoryStatusSetRepository.delete(
            deletedNodes
        )
    }
}
