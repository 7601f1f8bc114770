/*
 * Saves one issue permission per response. The decoded GGIssuePermissionJson is converted with
 * toGGIssuePermission and handed to saveFromServer inside a one-element list.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.extensions.toGGIssuePermission
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssuePermissionJson

internal class IssuePermissionBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGIssuePermissionJson> {
	override val serializer = GGIssuePermissionJson.serializer()

    override fun saveResponse(response: GGIssuePermissionJson) {
        // This applier never calls delete; it only saves.
        objectRepository.internalGGIssuePermissionRepository.saveFromServer(listOf(response.toGGIssuePermission()))
    }
}
