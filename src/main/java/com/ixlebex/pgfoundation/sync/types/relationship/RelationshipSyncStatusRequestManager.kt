/*
 * Describes the sync-status request to the relationship service for one project. The request goes
 * to the Forge host, on a path that embeds the project uid and the environment's dev-only suffix.
 * Only one download sync state key is tracked, RELATIONSHIP, and the repository is handed straight
 * to SyncStatusRequestManager.
 */
package com.ixlebex.pgfoundation.sync.types.relationship

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.syncStatus.SyncStatusRequestManager

/**
 * Entity-specific sync request manager used to get sync status of the Relationships API.
 */
class RelationshipSyncStatusRequestManager(
    projectUid: ProjectUid,
    repository: ProjectDownloadSyncStateRepositoryImpl,
    environment: ForgeAPIEnvironment
) : SyncStatusRequestManager(repository) {

    /**
     * The suffix comes from serviceSuffixDevOnly, unlike the RFI paths. The project uid sits in
     * the containers segment, before the :syncStatus action.
     */
    override val path: String = "/bim360/relationship${environment.serviceSuffixDevOnly}/v2/containers/$projectUid/relationships:syncStatus"
    override val host: APIHost = APIHost.FORGE

    /**
     * Points at the companion list, so the same single-key list can also be read without an
     * instance.
     */
    override val keys: List<DownloadSyncStateKey> = syncKeys
    companion object {
        // This endpoint only returns the sync token for relationship
        val syncKeys = listOf(DownloadSyncStateKey.RELATIONSHIP)
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.RELATIONSHIP_SYNC_STATUS)
    }
}
