/*
 * Defines the wire type and serializer for custom field mapping sync responses, and builds the
 * DownloadSyncOperation that pairs the mapping request and result managers. The request manager
 * sends the stored token. The result manager decodes each page with the serializer defined here
 * and saves it together with its next token. Both managers receive the same
 * ProjectObjectRepository, so the token that is read and the token that is written belong to one
 * project.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.customFields.GGIssueCustomFieldMappingJson

import kotlinx.serialization.KSerializer

/**
 * Pages carry mapping JSON models as current items, and deletions as uid objects whose uids are
 * counted when saving.
 */
typealias GGIssueCustomFieldMappingResponse = GGStandardDownloadSyncResponseJson<GGIssueCustomFieldMappingJson, UidObjectJson<GGIssueCustomFieldMappingUid>>

/**
 * Builds a new serializer on every call from the mapping model serializer and the uid object
 * serializer.
 */
fun GGIssueCustomFieldMappingResponseSerializer(): KSerializer<GGIssueCustomFieldMappingResponse> =
    GGStandardDownloadSyncResponseJson.serializer(
        GGIssueCustomFieldMappingJson.serializer(),
        UidObjectJson.serializer(GGIssueCustomFieldMappingUid.serializer())
    )

/**
 * The project uid is taken from the repository and the Forge environment from the network, so the
 * request targets the network's environment. The nullable dataCollector is passed through as is.
 */
internal fun DownloadSyncOperationFactory.ggIssueCustomFieldMappingSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGIssueCustomFieldMappingResponse, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = GGIssueCustomFieldMappingDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            forgeAPIEnvironment = network.forgeEnvironment
        ),
        resultManager = GGIssueCustomFieldMappingDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
