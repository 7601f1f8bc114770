/*
 * Adds a factory extension that builds a download sync operation from the factory's network and
 * its global object repository. The same repository goes to both the request manager and the
 * result manager.
 */
package com.ixlebex.pgfoundation.projectVersion

import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation

internal fun GlobalDownloadSyncOperationFactory.projectVersionSyncOperation(): DownloadSyncOperation<ProjectVersionSkipPayload, List<PGProjectJson>, GlobalObjectRepositoryImpl> =
    DownloadSyncOperation(
        network,
        ProjectVersionDownloadSyncRequestManager(globalObjectRepository),
        ProjectVersionSyncResultManager(globalObjectRepository)
    )
