/*
 * Builds the download sync operation for one project's form layout sections. The request manager
 * gets the repository's project uid, the repository itself for stored sync state, and the
 * network's forge environment for the endpoint. The result manager saves decoded pages into the
 * same repository, and the optional data collector is passed through by name.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutSectionJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal fun DownloadSyncOperationFactory.formLayoutSectionsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        FormLayoutSectionsSyncStatePayload,
        GGStandardDownloadSyncResponseJson<FormLayoutSectionJson, FormLayoutSectionUid>,
        ProjectObjectRepository
    > {
    return DownloadSyncOperation(
        network,
        FormLayoutSectionsSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        FormLayoutSectionsDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
