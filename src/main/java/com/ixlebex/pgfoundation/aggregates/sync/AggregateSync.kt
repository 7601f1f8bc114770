/*
 * Wires the aggregates download sync together: a serializer factory for the paged response and a
 * DownloadSyncOperationFactory extension that joins the request and result managers into one
 * DownloadSyncOperation. Both managers are built from the same project object repository. The
 * request manager takes the network's Forge environment, so its path follows the environment of
 * the network that sends it.
 */
package com.ixlebex.pgfoundation.aggregates.sync

import com.ixlebex.pgfoundation.AggregateUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.aggregate.sync.AggregateAndVersionJson
import kotlinx.serialization.KSerializer

/**
 * Creates a new serializer on each call, parameterized with the aggregate-and-version model
 * serializer and AggregateUid as the second type argument.
 */
fun AggregateResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<AggregateAndVersionJson, AggregateUid>> =
    GGStandardDownloadSyncResponseJson.serializer(
        AggregateAndVersionJson.serializer(),
        AggregateUid.serializer()
    )

/**
 * The data collector may be null and is passed to the operation unchanged.
 */
internal fun DownloadSyncOperationFactory.aggregateSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = AggregateDownloadSyncRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment
    ),
    resultManager = AggregateDownloadSyncResultManager(
        repository = repository,
    ),
    dataCollector = dataCollector
)
