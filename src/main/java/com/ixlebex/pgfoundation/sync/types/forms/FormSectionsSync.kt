/*
 * Builds the download sync operation for a project's form sections. It pairs a request manager,
 * which targets the project's sections sync endpoint and is backed by the repository's sync-state
 * store, with a result manager that saves each returned page.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

internal fun DownloadSyncOperationFactory.formSectionsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        FormSectionsSyncStatePayload,
        FormSectionDownloadSyncResponseJson,
        ProjectObjectRepository
        > {
    // The request path and the stored sections both use this repository's project.
    return DownloadSyncOperation(
        network,
        FormSectionsSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        FormSectionsDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
