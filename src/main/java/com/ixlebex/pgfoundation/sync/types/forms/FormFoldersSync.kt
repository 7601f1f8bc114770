/*
 * Builds the download sync operation for form folders. It pairs FormFoldersSyncRequestManager,
 * which targets the repository's project in the network's forge environment, with
 * FormFoldersSyncResultManager over the same repository.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormFolderJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * The same repository instance feeds both managers, and a null data collector is passed to the
 * operation unchanged.
 */
internal fun DownloadSyncOperationFactory.formFoldersSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<FormFoldersSyncStatePayload, GGStandardDownloadSyncResponseJson<FormFolderJson, FormFolderUid>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = FormFoldersSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = FormFoldersSyncResultManager(repository),
    dataCollector = dataCollector
)

private const val TAG = "FormsPGFSync"
