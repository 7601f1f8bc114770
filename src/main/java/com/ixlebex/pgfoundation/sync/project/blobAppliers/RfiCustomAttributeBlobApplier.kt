/*
 * Applies an RFI custom attribute sync response to the local attribute repository. It clears the
 * RFI V3 repository's maintenance state, wipes all attributes on overwrite, saves the current
 * items and only then deletes the listed uids. Because deletion follows saving, a uid present in
 * both the current and deleted lists ends up removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.getItemsFromSyncRespose
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiCustomAttribueResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCustomAttributeJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

internal class RfiCustomAttributeBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>> {

    override val serializer: KSerializer<RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>> =
        RfiCustomAttribueResponseSerializer()

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>) {
        // Runs before any attribute writes, regardless of what the response contains.
        objectRepository.internalRfiV3Repository.updateInMaintenance(false)

        if (response.overwrite) {
            // Overwrite removes every stored custom attribute, not just those named in the
            // response.
            objectRepository.internalRfiCustomAttributeRepository.deleteAll()
        }
        // Items are extracted from the current models by `getItemsFromSyncRespose` before saving.
        objectRepository.internalRfiCustomAttributeRepository.saveFromServer(
            items = response.current.models.getItemsFromSyncRespose()
        )
        // Delete is skipped for an empty list. It runs after the save, so for example uid "x" in
        // both lists is saved and then deleted.
        if (response.deleted.uids.isNotEmpty()) {
            objectRepository.internalRfiCustomAttributeRepository.delete(response.deleted.uids.map { it.id })
        }
    }

}
