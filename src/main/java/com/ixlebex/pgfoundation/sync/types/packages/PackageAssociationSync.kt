/*
 * Defines how package associations are downloaded during sync. The serializer decodes the standard
 * sync response, which carries association models plus the uids of deleted associations. The
 * factory extension builds one DownloadSyncOperation that pairs a request manager with a result
 * manager. Both managers share the same project repository, and the request manager also takes the
 * network's forge environment.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageAssociationJson

/**
 * The result manager uses this as its responseSerializer, so every page is decoded with these
 * model and uid types.
 */
internal fun PackageAssociationResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    PackageAssociationJson.serializer(),
    UidObjectJson.serializer(
        PackageAssociationUid.serializer(),
    ),
)

/**
 * The project uid and the repository come from the same repository object, so the request path and
 * the stored sync state refer to one project.
 */
internal fun DownloadSyncOperationFactory.packageAssociationSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
) = DownloadSyncOperation(
    network = network,
    requestManager = PackageAssociationSyncDownloadSyncRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment,
    ),
    resultManager = PackageAssociationSyncDownloadSyncResultManager(
        repository = repository,
    ),
    dataCollector = dataCollector,
)
