/*
 * Stores synced asset categories from a server response. saveResponse may first clear the local
 * categories, then maps each server model field for field into an AssetCategory, saves that batch,
 * and finally removes the categories the server reported as deleted. The clearing step has to come
 * first, because running it after the save would wipe the data just written.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryResponseJson
import kotlinx.serialization.KSerializer

private const val TAG = "AssetCategorySync"

internal class AssetCategoryBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetCategoryResponseJson> {

    override val serializer: KSerializer<AssetCategoryResponseJson> =
        AssetCategoryResponseJson.serializer()

    override fun saveResponse(response: AssetCategoryResponseJson) {

        // When overwrite is set, every local category is dropped before anything is saved, so the
        // stored set is rebuilt from this response; the save and the delete still run afterwards.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all Asset Categories due to overwrite flag")
            objectRepository.internalAssetCategoryRepository.deleteAll()
        }

        val currentMap = response.current.lazyMap { serverModel ->
            AssetCategory(
                uid = serverModel.uid,
                createdAt = serverModel.createdAt,
                createdBy = serverModel.createdBy,
                categoryName = serverModel.assetCategoryName,
                categoryDescription = serverModel.assetCategoryDescription,
                parentId = serverModel.parentId,
                isRoot = serverModel.isRoot,
                isActive = serverModel.isActive,
                globalUid = serverModel.globalUid
            )
        }
        // Deleted entries are matched by global uid, not by the uid field that is copied into each
        // AssetCategory.
        val deletedUids = response.deleted
        objectRepository.internalAssetCategoryRepository.saveFromServer(currentMap)

        objectRepository
            .internalAssetCategoryRepository
            .deleteByGlobalUids(deletedUids)
    }
}
