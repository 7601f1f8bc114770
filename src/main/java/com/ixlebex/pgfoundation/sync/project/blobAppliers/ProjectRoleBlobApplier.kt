/*
 * Applies one page of a role download-sync response to the project's local role table. Unlike the
 * company applier, an overwrite wipe happens before the migration snapshot. Stale role ids are
 * held in a set that lives across pages of the same instance and are deleted on the final page.
 * Server-listed deletions are applied on every page.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.role.convert
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.user.RoleDownloadSyncResultManager
import com.ixlebex.pgfoundation.sync.types.user.RoleSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.role.RoleJson

import kotlinx.serialization.KSerializer

class ProjectRoleBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val keyValueStore: KeyValueStore?,
    private val roleIdsToDelete: MutableSet<RoleUid> = mutableSetOf()
) : BlobApplier<GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>> = RoleSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>) {
        // Because the wipe comes first, an overwrite page makes the snapshot below read an empty
        // table and queue nothing.
        if (response.overwrite) {
            objectRepository.internalRoleRepository.deleteAll()
        }
        // The flag is keyed by project uid and defaults to false. With a null store, this branch
        // runs on every call.
        if (keyValueStore == null || !keyValueStore.getBoolean(RoleDownloadSyncResultManager.roleSyncV2Migrated(objectRepository.projectUid), false)) {
            // If we haven't done the v2 migration, we may have some roleID's that belong
            // to roles from project sync v1. They no longer exist in our syncResponse, so we must delete them.
            roleIdsToDelete.addAll(objectRepository.internalRoleRepository.selectAllUids().list())
            // Current-page ids are dropped from the queue only inside this branch. For example,
            // local {R1, R2} and page [R2] leave {R1}.
            roleIdsToDelete.removeAll(response.current.models.map { it.uid }.toSet())
            keyValueStore?.putBoolean(RoleDownloadSyncResultManager.roleSyncV2Migrated(objectRepository.projectUid), true)
        }
        objectRepository.internalRoleRepository.saveFromServer(response.current.models.map {
            it.convert()
        })
        // This should only be run on the last page.
        if (!response.hasMoreData && !roleIdsToDelete.isEmpty()) {
            // Deletes the queued ids once no more pages remain. The set keeps its contents
            // afterwards.
            objectRepository.internalRoleRepository.deleteRoles(roleIdsToDelete)
        }
        // Applied after saving, so a uid in both current and deleted is removed.
        objectRepository.internalRoleRepository.deleteRoles(response.deleted.uids)
    }
}
