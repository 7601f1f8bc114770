/*
 * Provides the response serializer for annotation-root sync and a factory extension that builds
 * one DownloadSyncOperation from the annotation-root request and result managers. Both managers
 * receive the same repository, so the request path, the stored sync state and the applied data all
 * refer to one project.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.AnnotationRootJson

// MARK: Serialization
internal fun AnnotationRootResponseSerializer() = StandardDownloadSyncResponseJson.serializer(
    AnnotationRootJson.serializer(),
    AnnotationUid.serializer()
)

/**
 * Reads projectUid from the repository rather than taking it as a separate argument, which keeps
 * the path and the state repository in step. A null dataCollector is passed through as is.
 */
internal fun DownloadSyncOperationFactory.annotationRootSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = AnnotationRootDownloadSyncRequestManager(
        repository.projectUid,
        repository
    ),
    resultManager = AnnotationRootDownloadSyncResultManager(
        repository
    ),
    dataCollector = dataCollector
)
