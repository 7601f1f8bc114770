/*
 * Wires the download sync of RFI comments. A request manager is scoped to the repository's
 * project, its feature flags and the network's environment. A result manager is built on the same
 * repository, its internal download sync state repository and the build flags.
 * DownloadSyncOperation runs the two over the network and tags the work with the RFIS service. The
 * serializer function describes the matching wire shape: comment items, with deletions given as
 * comment UID objects.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCommentJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import kotlin.Lazy

/**
 * Pairs the comment item serializer with a UID-object serializer over CommentUid, which matches
 * the response type that rfisSyncCommentsOperation declares.
 */
internal fun RfiCommentsResponseSerializer() = RfiDownloadSyncResponseJson.serializer(
    RfiCommentJson.serializer(),
    UidObjectJson.serializer(CommentUid.serializer())
)

/**
 * The project UID comes from the same repository that is passed in. The feature-flag store stays
 * Lazy, so it is resolved only when something reads it. dataCollector is nullable.
 */
internal fun DownloadSyncOperationFactory.rfisSyncCommentsOperation(
    repository: ProjectObjectRepository,
    network: Network,
    appBuildFlags: AppBuildFlags,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, RfiDownloadSyncResponseJson<RfiCommentJson, UidObjectJson<CommentUid>>, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = RfiDownloadSyncCommentRequestManager(
            repository.projectUid,
            repository,
            projectFeatureFlagsStore,
            network.forgeEnvironment,
        ),
        resultManager = RfiDownloadSyncCommentResultManager(
            repository,
            repository.internalDownloadSyncStateRepository,
            appBuildFlags,
        ),
        dataCollector = dataCollector,
        serviceOwner = BuildBESyncService.RFIS
    )
