/*
 * Saves downloaded placement records into the project's placement repository and then removes the
 * ones the server lists as deleted.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.models.extensions.toPlacement
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.annotations.PlacementResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PlacementJson

class PlacementBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>> {
    override val serializer = PlacementResponseSerializer()

    override fun saveResponse(response: StandardDownloadSyncResponseJson<PlacementJson, PlacementUid>) {
        // Models are converted eagerly with map before anything is written.
        val placements = response.current.models.map { it.toPlacement() }

        objectRepository.internalPlacementRepository.saveFromServer(placements)
        // Deletion follows the save, so a uid present in both the current and deleted lists is
        // gone afterwards. An empty current list still reaches saveFromServer, as an empty list.
        objectRepository.internalPlacementRepository.delete(response.deleted.uids)
    }
}
