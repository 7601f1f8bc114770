/*
 * Defines the wire type and serializer for custom field definition sync responses, and joins the
 * request and result managers into a DownloadSyncOperation. The request manager reads the stored
 * token and sends it. The result manager decodes each page with the serializer built here, derives
 * the next token and saves the page. Both managers are built from the same
 * ProjectObjectRepository, so they read and write the same project's sync state.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDefinitionJson
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson

import kotlinx.serialization.KSerializer

/**
 * Each page holds definition JSON models as current items, and deletions as uid objects whose uids
 * the result manager counts.
 */
typealias GGIssueCustomFieldDefinitionResponse = GGStandardDownloadSyncResponseJson<GGIssueCustomFieldDefinitionJson, UidObjectJson<GGIssueCustomFieldDefinitionUid>>


/**
 * Each call builds a fresh serializer by passing the element serializers for models and deleted
 * uids into the generic response serializer.
 */
fun GGIssueCustomFieldDefinitionResponseSerializer(): KSerializer<GGIssueCustomFieldDefinitionResponse> =
    GGStandardDownloadSyncResponseJson.serializer(
        GGIssueCustomFieldDefinitionJson.serializer(),
        UidObjectJson.serializer(GGIssueCustomFieldDefinitionUid.serializer())
    )

/**
 * The project uid comes from the repository and the Forge environment from the network, so the
 * request path matches the environment the network talks to. dataCollector may be null and is
 * handed on unchanged.
 */
internal fun DownloadSyncOperationFactory.ggIssueCustomFieldDefinitionSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGIssueCustomFieldDefinitionResponse, ProjectObjectRepository> {
    return DownloadSyncOperation(
        network = network,
        requestManager = GGIssueCustomFieldDefinitionDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            forgeAPIEnvironment = network.forgeEnvironment
        ),
        resultManager = GGIssueCustomFieldDefinitionDownloadSyncResultManager(repository),
        dataCollector = dataCollector
    )
}
