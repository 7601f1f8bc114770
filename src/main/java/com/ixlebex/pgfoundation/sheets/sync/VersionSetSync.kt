/*
 * Defines the version-set response type, whose second type argument is UidObjectJson wrapping a
 * version-set uid rather than a bare uid, and its serializer. It also adds a factory extension
 * that wires the version-set request and result managers into a download sync operation.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson

internal typealias VersionSetResponse = GGStandardDownloadSyncResponseJson<VersionSetJson, UidObjectJson<VersionSetUid>>

internal fun VersionSetResponseSerializer() = VersionSetResponse.serializer(VersionSetJson.serializer(), UidObjectJson.serializer(VersionSetUid.serializer()))

/**
 * The request manager takes the project uid, the network's forge environment and the flag store
 * passed in here. The result manager instead reads its flags from the repository.
 */
internal fun DownloadSyncOperationFactory.versionSetSyncOperation(
        repository: ProjectObjectRepository,
        network: Network,
        dataCollector: SyncDataCollector?,
        projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncOperation<SyncTokenSyncStatePayload, VersionSetResponse, ProjectObjectRepository>
    = DownloadSyncOperation(
        network,
        VersionSetDownloadSyncRequestManager(repository.projectUid, repository, network.forgeEnvironment, projectFeatureFlagsStore),
        VersionSetDownloadSyncResultManager(repository),
        dataCollector = dataCollector
)
