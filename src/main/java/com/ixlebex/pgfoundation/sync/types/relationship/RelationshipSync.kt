/*
 * Assembles the relationship download sync operation. It first decides which relationship domains
 * a new sync asks for. It then joins a request manager, which sends either that domain list or a
 * sync token, with a result manager that saves each page. It also supplies the serializer for the
 * generic response shape that the result manager decodes with.
 */
package com.ixlebex.pgfoundation.sync.types.relationship

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.BuildFlag
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipJson
import kotlinx.serialization.KSerializer

/**
 * Retrieves a response serializer for relationships.
 */
internal fun RelationshipResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>> =
    GGStandardDownloadSyncResponseJson.serializer(
        RelationshipJson.serializer(),
        RelationshipUid.serializer()
    )

/**
 * The repository supplies the project uid, the download sync state storage and the object storage,
 * and the network supplies the API environment used to build the request path.
 */
internal fun DownloadSyncOperationFactory.relationshipSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    appBuildFlags: AppBuildFlags,
    dataCollector: SyncDataCollector?
) : DownloadSyncOperation<
        SyncTokenSyncStatePayload,
        GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>,
        ProjectObjectRepository> {
    // The list is mutable so the build flag below can append to it. These ten domains are always
    // requested when a sync starts without a token.
    val domains = arrayListOf(
        RelationshipDomain.FORMS,
        RelationshipDomain.ISSUES,
        RelationshipDomain.RFIS,
        RelationshipDomain.SHEETS,
        RelationshipDomain.ASSETS,
        RelationshipDomain.MARKUPS,
        RelationshipDomain.PHOTOS,
        RelationshipDomain.SUBMITTALS,
        RelationshipDomain.SCHEDULE,
        RelationshipDomain.CORRESPONDENCE
    )

    // Only when this flag is on does the request cover meeting minutes, which makes eleven domains
    // in the first request body.
    if (appBuildFlags.isEnabled(BuildFlag.MEETING_MINUTES_RELATIONSHIP_DOMAIN)) {
        domains.add(RelationshipDomain.MEETING_MINUTES)
    }

    // Both managers are given the same repository, so paging state and saved relationships belong
    // to the same project.
    return DownloadSyncOperation(
        network = network,
        requestManager = RelationshipDownloadSyncRequestManager(
            repository.projectUid,
            repository,
            network.forgeEnvironment,
            domains
        ),
        resultManager = RelationshipDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
