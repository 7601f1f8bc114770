package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssuePermissionJson

/**
 * Builds the permission download with no sync state (Nothing). It uses the repository's project UID
 * and the network's Forge environment. dataCollector may be null.
 */
internal fun DownloadSyncOperationFactory.ggIssuePermissionSyncOperation(repository: ProjectObjectRepository, network: Network, dataCollector: SyncDataCollector?) =
        DownloadSyncOperation<Nothing, GGIssuePermissionJson, ProjectObjectRepository>(
            network,
            GGIssuePermissionDownloadSyncRequestManager(repository.projectUid, network.forgeEnvironment),
            GGIssuePermissionDownloadSyncResultManager(repository),
            dataCollector = dataCollector
        )
