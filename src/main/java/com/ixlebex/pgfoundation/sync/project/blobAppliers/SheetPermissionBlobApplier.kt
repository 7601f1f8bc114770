/*
 * Passes a decoded single-account sheet permission response straight to the sheet permission
 * repository, with no overwrite or deletion step.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SingleSheetPermissionJson

import kotlinx.serialization.KSerializer

/**
 * Saves the sheet permissions of the response's account as received from the server.
 */
class SheetPermissionBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<SingleSheetPermissionJson> {
    /**
     * Decodes blobs with the model's own serializer rather than a sync response wrapper
     * serializer.
     */
    override val serializer: KSerializer<SingleSheetPermissionJson> = SingleSheetPermissionJson.serializer()

    override fun saveResponse(response: SingleSheetPermissionJson) {
        // The account uid is passed as its raw uid string, together with the permission list.
        objectRepository.internalSheetPermissionRepository.saveFromServer(response.accountUid.uidString, response.permissions)
    }
}
