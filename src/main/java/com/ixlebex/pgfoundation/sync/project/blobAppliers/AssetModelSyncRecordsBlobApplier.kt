/*
 * Applies one asset-model sync response to the internal asset models repository. The serializer
 * decodes the payload. saveResponse then clears the table for an overwrite response, saves each
 * current record after converting it with convertToAssetModelSyncRecord, and removes the ids
 * listed as deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.convertToAssetModelSyncRecord
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetModelSyncResponseJson
import kotlinx.serialization.KSerializer

internal class AssetModelSyncRecordsBlobApplier(
        private val objectRepository: ProjectObjectRepository
) : BlobApplier<AssetModelSyncResponseJson> {
    override val serializer: KSerializer<AssetModelSyncResponseJson> =
            AssetModelSyncResponseJson.serializer()

    /**
     * Order matters here. deleteAll runs before the save so the fresh records survive an
     * overwrite, and the delete runs last.
     */
    override fun saveResponse(response: AssetModelSyncResponseJson) {
        objectRepository.internalAssetModelsRepository
                .also { if (response.overwrite) it.deleteAll() }
                .also { it.saveFromServer(response.current.lazyMap { it.convertToAssetModelSyncRecord() }) }
                .also { if (response.deleted.isNotEmpty()) it.delete(response.deleted) }
    }
}
