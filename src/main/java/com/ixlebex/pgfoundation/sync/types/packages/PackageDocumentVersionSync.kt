/*
 * Builds the download sync operation for package document versions, and the serializer that
 * decodes its responses. The factory extension puts three parts into one DownloadSyncOperation:
 * the network, a request manager keyed on the repository's project uid and the network's forge
 * environment, and a result manager over the same repository. The result manager gets its response
 * serializer from the function here, so both sides share one response shape.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageDocumentVersionJson

import kotlinx.serialization.KSerializer

/**
 * Combines the generic response serializer with two element serializers: one for current document
 * version models, and one for deleted entries, which arrive as UidObjectJson wrapping document
 * version uids.
 */
internal fun PackageDocumentVersionResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>> =
    GGStandardDownloadSyncResponseJson.serializer(
        PackageDocumentVersionJson.serializer(),
        UidObjectJson.serializer(DocumentVersionUid.serializer())
    )

/**
 * The nullable dataCollector is passed straight through as a named argument.
 */
internal fun DownloadSyncOperationFactory.packageDocumentVersionSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>, ProjectObjectRepository> = DownloadSyncOperation(
    network,
    PackageDocumentVersionSyncDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    PackageDocumentVersionSyncDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
