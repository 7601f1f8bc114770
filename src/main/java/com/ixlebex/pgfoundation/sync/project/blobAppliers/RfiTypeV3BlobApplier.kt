/*
 * Applies synced RFI type changes to the local RFI type table. Each call clears the RFI
 * maintenance flag, wipes the table when overwrite is set, saves current models, and then deletes
 * the listed uids.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiTypeResponseSerializerV3
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiTypeV3Json

import kotlinx.serialization.KSerializer

public class RfiTypeV3BlobApplier(
    private val objectRepository: ProjectObjectRepository,
) : BlobApplier<RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>> {
    override val serializer: KSerializer<RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>> =
        RfiTypeResponseSerializerV3()

    override fun saveResponse(
        response: RfiDownloadSyncResponseJson<RfiTypeV3Json, UidObjectJson<RfiTypeUid>>
    ) {
        // This is cleared on every payload, including ones with no models or deletions.
        objectRepository.internalRfiV3Repository.updateInMaintenance(false)

        if (response.overwrite) {
            objectRepository.internalRfiTypeV3Repository.deleteAll()
        }

        if (response.current.models.isNotEmpty()) {
            objectRepository.internalRfiTypeV3Repository
                .saveFromServer(response.current.models)
        }

        // Deletion runs after saving, so a uid that appears both in the current models and in the
        // deleted list ends up removed.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalRfiTypeV3Repository.delete(response.deleted.uids.map { it.id })
        }
    }
}
