/*
 * Wires link downloads together. LinkResponseSerializer decodes a standard download sync response
 * of link JSON models keyed by link uids. linkSyncOperation pairs the link request and result
 * managers over one repository into a download sync operation.
 */
package com.ixlebex.pgfoundation.sync.types.links

import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.StandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.annotation.PgbsLinkJson

fun LinkResponseSerializer() = StandardDownloadSyncResponseJson.serializer(PgbsLinkJson.serializer(), LinkUid.serializer())
/**
 * The data collector may be null and is passed on unchanged.
 */
internal fun DownloadSyncOperationFactory.linkSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = LinkDownloadSyncRequestManager(repository.projectUid, repository),
    resultManager = LinkDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
