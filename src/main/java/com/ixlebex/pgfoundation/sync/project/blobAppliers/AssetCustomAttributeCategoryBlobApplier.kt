/*
 * Syncs the assignment of custom attributes to asset categories. saveResponse copies each server
 * model into an AssetCustomAttributeCategory, carrying its audit fields, version, active flag,
 * category id, attribute id and sort order. It saves the batch through the internal repository and
 * then removes the uids listed as deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCustomAttributeCategoryResponseJson
import kotlinx.serialization.KSerializer

internal class AssetCustomAttributeCategoryBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetCustomAttributeCategoryResponseJson> {

    override val serializer: KSerializer<AssetCustomAttributeCategoryResponseJson> =
        AssetCustomAttributeCategoryResponseJson.serializer()

    override fun saveResponse(response: AssetCustomAttributeCategoryResponseJson) {
        // Fields map one to one, with no defaults or conversions, so each server value reaches the
        // repository exactly as it was received, nulls included.
        val currentMap = response.current.lazyMap { serverModel ->
            AssetCustomAttributeCategory(
                uid = serverModel.uid,
                createdAt = serverModel.createdAt,
                createdBy = serverModel.createdBy,
                updatedAt = serverModel.updatedAt,
                updatedBy = serverModel.updatedBy,
                deletedAt = serverModel.deletedAt,
                deletedBy = serverModel.deletedBy,
                version = serverModel.version,
                isActive = serverModel.isActive,
                categoryId = serverModel.categoryId,
                customAttributeId = serverModel.customAttributeId,
                sortOrder = serverModel.sortOrder
            )
        }

        // No overwrite flag is read, so nothing in this applier clears rows that appear in neither
        // list; deletion runs after the save.
        val deleted = response.deleted
        objectRepository.internalAssetCustomAttributeCategoryRepository.saveFromServer(currentMap)
        objectRepository.internalAssetCustomAttributeCategoryRepository.delete(deleted)
    }
}
