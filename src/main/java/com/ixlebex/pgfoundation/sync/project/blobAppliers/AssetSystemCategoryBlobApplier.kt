/*
 * Applies an asset system category sync response to the internal system category repository. An
 * overwrite response clears the repository first. Each current entry is then copied into an
 * AssetSystemCategory with a derived isRoot flag, the categories are saved, and the deleted ids
 * are removed last.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryResponseJson
import kotlinx.serialization.KSerializer

internal class AssetSystemCategoryBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetSystemCategoryResponseJson> {

    override val serializer: KSerializer<AssetSystemCategoryResponseJson> =
        AssetSystemCategoryResponseJson.serializer()

    /**
     * Log tag for the overwrite message.
     */
    private val TAG = "AssetSystemCategorySync"

    override fun saveResponse(response: AssetSystemCategoryResponseJson) {
        // The wipe must come before saveFromServer, or it would erase the categories this response
        // just delivered.
        if( response.overwrite ) {
            Logging.debug(TAG, "Deleting all Asset System Categories due to overwrite flag")
            objectRepository.internalAssetSystemCategoryRepository
            .deleteAll()
        }

        val assetSystemCategories = response
            .current
            .lazyMap {
                // isRoot is true when parentId is null, empty or whitespace only. For example,
                // null or "  " gives true, while "c1" gives false.
                AssetSystemCategory(
                    uid = it.uid,
                    createdAt = it.createdAt,
                    createdBy = it.createdBy,
                    name = it.name,
                    description = it.description,
                    parentId = it.parentId,
                    // A category without a parent is a base category
                    isRoot = it.parentId == null || it.parentId.isBlank(),
                    isActive = it.isActive
                )
            }

        val assetSystemCategoriesDeleted = response.deleted

        objectRepository.internalAssetSystemCategoryRepository
            .saveFromServer(assetSystemCategories)
        // This is called even when the deleted list is empty.
        objectRepository.internalAssetSystemCategoryRepository
            .delete(assetSystemCategoriesDeleted)
    }
}
