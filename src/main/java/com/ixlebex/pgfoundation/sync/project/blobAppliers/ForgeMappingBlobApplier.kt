/*
 * Decodes a user-identifier mapping from a project sync blob and hands its id map to the project's
 * internal user repository.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.user.ForgeMappingResultManager
import com.ixlebex.pgfoundation.sync.types.user.ForgeMappingResultManager.PGUidToAutodeskId
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier

class ForgeMappingBlobApplier(
    private val objectRepository: ProjectObjectRepository,
) : BlobApplier<PGUidToAutodeskId> {

    override val serializer = ForgeMappingResultManager.PGUidToAutodeskId.serializer()

    override fun saveResponse(response: PGUidToAutodeskId) {
        // The map is passed through as received, and the repository does the update; nothing is
        // filtered here.
        objectRepository.internalUserRepository.updateIxleBexUids(response.autodeskIdToPGUid)
    }
}
