/*
 * Applies an asset status sync response to the internal asset status repository. Each current
 * entry is copied field by field into an AssetStatus, the results are saved, and any deleted ids
 * are removed afterwards.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusResponseJson
import kotlinx.serialization.KSerializer

internal class AssetStatusBlobApplier(
        private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetStatusResponseJson> {

    override val serializer: KSerializer<AssetStatusResponseJson> =
            AssetStatusResponseJson.serializer()

    /**
     * No delete-all step runs here, so existing statuses are removed only when their ids appear in
     * response.deleted.
     */
    override fun saveResponse(response: AssetStatusResponseJson) {
        val assetStatusS3 = response.current.lazyMap {
            AssetStatus(
                    uid = it.uid,
                    createdAt = it.createdAt,
                    createdBy = it.createdBy,
                    description = it.description,
                    label = it.label,
                    bucket = it.bucket,
                    color = it.color,
                    statusStepSetId = it.statusStepSetId,
                    isActive = it.isActive,
                    sortOrder = it.sortOrder
            )
        }
        objectRepository.internalAssetStatusRepository.saveFromServer(assetStatusS3)

        // The delete is skipped for an empty list. It runs after the save, so an id listed in both
        // current and deleted ends up deleted.
        if(response.deleted.isNotEmpty()) {
            objectRepository.internalAssetStatusRepository.delete(response.deleted)
        }
    }
}
