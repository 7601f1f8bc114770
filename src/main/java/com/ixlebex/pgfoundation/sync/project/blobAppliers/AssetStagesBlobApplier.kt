/*
 * Applies an asset stage sync response to the internal asset stage repository. An overwrite
 * response clears it, current entries are converted with convertToAssetStage and saved, and
 * deleted ids are removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.convertToAssetStage
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking.AssetStagesResponseJson
import kotlinx.serialization.KSerializer

class AssetStagesBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetStagesResponseJson> {
    override val serializer: KSerializer<AssetStagesResponseJson> =
        AssetStagesResponseJson.serializer()

    /**
     * The chained also calls keep one repository reference and run the steps in order. The delete
     * is skipped when the deleted list is empty.
     */
    override fun saveResponse(response: AssetStagesResponseJson) {
        objectRepository.internalAssetStageRepository
            .also { if (response.overwrite) it.deleteAll() }
            .also { it.saveFromServer(response.current.lazyMap { it.convertToAssetStage() }) }
            .also { if (response.deleted.isNotEmpty()) it.delete(response.deleted) }
    }
}
