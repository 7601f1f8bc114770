/*
 * Syncs the links between asset categories and status step sets. Each server model becomes an
 * AssetCategoryStatusStepSet that keeps its uid, version, active flag, category id and status step
 * set id. The batch is saved through the internal repository, and the uids in the deleted list are
 * removed afterwards.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryStatusStepSetResponseJson
import kotlinx.serialization.KSerializer

internal class AssetCategoryStatusSetBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetCategoryStatusStepSetResponseJson> {

    override val serializer: KSerializer<AssetCategoryStatusStepSetResponseJson> =
        AssetCategoryStatusStepSetResponseJson.serializer()

    override fun saveResponse(response: AssetCategoryStatusStepSetResponseJson) {

        val currentMap = response.current.lazyMap { serverModel ->
            AssetCategoryStatusStepSet(
                uid = serverModel.uid,
                version = serverModel.version,
                isActive = serverModel.isActive,
                categoryId = serverModel.categoryId,
                statusStepSetId = serverModel.statusStepSetId
            )
        }

        // No overwrite flag is checked here, unlike the category applier; deletion follows the
        // save, so an entry present in both lists is deleted last.
        val deleted = response.deleted
        objectRepository.internalAssetCategoryStatusStepSetRepository.saveFromServer(currentMap)
        objectRepository.internalAssetCategoryStatusStepSetRepository.delete(deleted)
    }
}
