/*
 * Applies an RFI external user sync response to the local RFI user repository. It wipes all users
 * on overwrite, upserts the current users and then deletes the listed ones. Because deletion
 * follows the upsert, a user id present in both lists ends up removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiExternalUsersSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

import kotlinx.serialization.KSerializer

internal class RfiExternalUsersBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>> {

    override val serializer: KSerializer<RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>> =
        RfiExternalUsersSerializer()

    override fun saveResponse(response: RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>) {
        // All work is delegated to `handleItems`.
        handleItems(response)
    }

    private fun handleItems(
        response: RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>
    ) {
        // Overwrite clears every stored RFI user before the upsert, so only the users in this
        // response remain.
        if (response.overwrite) {
            objectRepository.internalRfiUserRepository.deleteAll()
        }

        // Current models are passed as received, with no mapping.
        objectRepository.internalRfiUserRepository.upsertList(response.current.models)

        // Deleted entries are reduced to their user uid ids. The delete call is skipped when the
        // list is empty and runs after the upsert, so an id in both lists ends up deleted.
        val deleteUids = response.deleted.uids.map { it.id }
        if (deleteUids.isNotEmpty()) {
            objectRepository.internalRfiUserRepository.delete(deleteUids)
        }
    }
}
