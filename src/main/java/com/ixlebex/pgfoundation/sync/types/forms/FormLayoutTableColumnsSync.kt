/*
 * Builds the download sync operation for one project's form layout table columns. It hands
 * DownloadSyncOperation the network and a request manager made from the repository's project uid,
 * the repository and the network's forge environment. It also passes a result manager that saves
 * pages into the same repository, and the optional data collector by name, which may be null.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutTableColumnJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal fun DownloadSyncOperationFactory.formLayoutTableColumnsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        FormLayoutTableColumnsSyncStatePayload,
        GGStandardDownloadSyncResponseJson<FormLayoutTableColumnJson, FormLayoutTableColumnUid>,
        ProjectObjectRepository
    > {
    return DownloadSyncOperation(
        network,
        FormLayoutTableColumnsSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment
        ),
        FormLayoutTableColumnsDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
