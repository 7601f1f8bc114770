/*
 * Applies a standard download sync response for any correspondence type described by a CorrSync.
 * The CorrSync supplies the JSON and key serializers, the mapper from JSON to model, and the
 * target repository. The response is decoded with a serializer built from those two serializers.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.correspondence.CorrSync
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

class CorrespondenceBlobApplier<Type: Any, Key: Any, Json: Any>(
    private val type: CorrSync<Type, Key, Json>,
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<Json, Key>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<Json, Key>> =
        GGStandardDownloadSyncResponseJson.serializer<Json, Key>(
            type.serializer,
            type.keySerializer
        )

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<Json, Key>) {
        if (response.overwrite) {
            type.repository.deleteAll()
        }
        type.repository.saveFromServer(response.current.models.map { type.mapper.map(it) })
        // Delete is called only when there are uids, so an empty deleted list makes no repository
        // call.
        if (response.deleted.uids.isNotEmpty()) {
            type.repository.delete(response.deleted.uids)
        }
    }
}
