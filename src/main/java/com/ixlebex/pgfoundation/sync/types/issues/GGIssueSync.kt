/*
 * Supplies the serializer for issue download responses and the factory that assembles the issue
 * download sync operation.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueJson

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Fills the generic response serializer with GGIssueJson for the first type parameter and plain
 * String for the second. Each call builds a new serializer instance.
 */
fun GGIssueResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<GGIssueJson, String>> =
    GGStandardDownloadSyncResponseJson.serializer(
        GGIssueJson.serializer(),
        String.serializer()
    )

/**
 * The request's project uid is read from the repository. The feature flag store comes from the
 * caller, not from the repository. No serviceOwner is passed, so DownloadSyncOperation's default
 * applies.
 */
internal fun DownloadSyncOperationFactory.ggIssueSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<GGIssueJson, String>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = GGIssueDownloadSyncRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        forgeAPIEnvironment = network.forgeEnvironment,
        projectFeatureFlagsStore = projectFeatureFlagsStore
    ),
    resultManager = GGIssueDownloadSyncResultManager(
        repository = repository
    ),
    dataCollector = dataCollector
)
