/*
 * Builds the form layouts download sync from its parts. The factory extension joins the given
 * network, a request manager for the project's layouts sync endpoint in the network's forge
 * environment, a result manager that writes into the same repository, and an optional data
 * collector.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * The project uid comes from the repository, so the request path and the storage always refer to
 * the same project.
 */
internal fun DownloadSyncOperationFactory.formLayoutsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<FormLayoutsSyncStatePayload, GGStandardDownloadSyncResponseJson<FormLayoutJson, FormLayoutUid>, ProjectObjectRepository> = DownloadSyncOperation(
    network =
        network,
    requestManager =
        FormLayoutsSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment),
    resultManager =
        FormLayoutsDownloadSyncResultManager(repository),
    dataCollector =
        dataCollector
)
