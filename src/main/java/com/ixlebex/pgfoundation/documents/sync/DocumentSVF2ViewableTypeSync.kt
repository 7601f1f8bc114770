/*
 * Builds the download sync operation for document SVF2 viewable types, along with the serializer
 * for its response. The operation joins a request manager and a result manager. The request
 * manager posts the stored sync token to the project's file-types sync path. The result manager
 * decodes each page with that serializer and passes it to a blob applier. The network and the
 * optional data collector go straight into the operation unchanged.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.DocumentViewableTypeUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentSVF2ViewableTypeJson

/**
 * Pairs the per-item serializer with a serializer for uid objects wrapping
 * DocumentViewableTypeUid; the result manager uses it as its response serializer.
 */
fun DocumentSVF2ViewableTypeReponseSerializer() =
    GGStandardDownloadSyncResponseJson.serializer(
        DocumentSVF2ViewableTypeJson.serializer(),
        UidObjectJson.serializer(DocumentViewableTypeUid.serializer())
    )


/**
 * The request path's project uid is read from the repository itself, so the request always targets
 * the same project as the repository given to the result manager.
 */
internal fun DownloadSyncOperationFactory.documentViewableTypeSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
        SyncTokenSyncStatePayload,
        GGStandardDownloadSyncResponseJson<DocumentSVF2ViewableTypeJson, UidObjectJson<DocumentViewableTypeUid>>,
        ProjectObjectRepository
        > = DownloadSyncOperation(
    network = network,
    requestManager = DocumentSVF2ViewableTypeSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = DocumentSVF2ViewableTypeSyncResultManager(repository),
    dataCollector = dataCollector
)
