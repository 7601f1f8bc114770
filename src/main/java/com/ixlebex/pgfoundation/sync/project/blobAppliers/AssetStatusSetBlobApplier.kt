/*
 * Applies an asset status step set sync response to the internal step set repository. Current
 * entries are copied into AssetStatusStepSet objects and saved, then deleted ids are removed when
 * there are any.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusStepSetResponseJson
import kotlinx.serialization.KSerializer

internal class AssetStatusSetBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetStatusStepSetResponseJson> {

    override val serializer: KSerializer<AssetStatusStepSetResponseJson> =
        AssetStatusStepSetResponseJson.serializer()

    /**
     * Like the status applier, this never clears the repository, so stale step sets leave only
     * through response.deleted.
     */
    override fun saveResponse(response: AssetStatusStepSetResponseJson) {
        val assetStatusStepSetS3 = response.current.lazyMap {
            AssetStatusStepSet(
                uid = it.uid,
                name = it.name,
                description = it.description,
                isActive = it.isActive,
                isDefault = it.isDefault,
                inheritedFromCategoryId = it.inheritedFromCategoryId
            )
        }

        objectRepository.internalAssetStatusStepSetRepository
            .saveFromServer(assetStatusStepSetS3)

        // Running the delete after the save means an id listed in both current and deleted is
        // removed.
        if(response.deleted.isNotEmpty()) {
            objectRepository.internalAssetStatusStepSetRepository
                .delete(response.deleted)
        }
    }
}
