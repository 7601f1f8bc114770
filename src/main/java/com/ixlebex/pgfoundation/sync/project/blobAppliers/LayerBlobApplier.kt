/*
 * Applies a downloaded layer sync response in three steps. Current layers are converted and saved,
 * then user or group associations are cleared for every layer the response names, and finally the
 * deleted layers are removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.models.extensions.toLayer
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.annotations.LayerResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.LayerJson

import kotlinx.serialization.KSerializer

class LayerBlobApplier(
    private val objectRepository: ProjectObjectRepository
): BlobApplier<StandardDownloadSyncResponseJson<LayerJson, LayerUid>> {
    override val serializer: KSerializer<StandardDownloadSyncResponseJson<LayerJson, LayerUid>> =
        LayerResponseSerializer()

    override fun saveResponse(response: StandardDownloadSyncResponseJson<LayerJson,LayerUid>){
        response.current.models.lazyMap {
            it.toLayer()
        }.let {
            objectRepository.layerRepository.saveFromServer(it)
        }

        // The reference list joins the string form of each deleted uid with the uid of each
        // current model, so associations of layers that are still current are cleared along with
        // those of deleted ones.
        objectRepository.userOrGroupAssociationRepository.deleteForReferenceUids(
            response.deleted.uids.map { it.uidString } +
            response.current.models.map { it.uid }
        )

        objectRepository.layerRepository.delete(response.deleted.uids)
    }
}
