/*
 * Defines the serializer for issue template download responses and the factory that assembles the
 * issue template download sync operation from its request and result managers.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueTemplatesReponseJson

import kotlinx.serialization.KSerializer

/**
 * The first type parameter decodes as GGIssueTemplatesReponseJson and the second as UidObjectJson
 * of GGIssueTemplateUid. The result manager uses this serializer as its responseSerializer and to
 * encode blobs.
 */
fun GGIssueTemplatesResponseSerializer(): KSerializer<GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>> =
    GGStandardDownloadSyncResponseJson.serializer(
        GGIssueTemplatesReponseJson.serializer(),
        UidObjectJson.serializer(GGIssueTemplateUid.serializer())
    )

/**
 * The request and result managers share one repository, and the project uid is read from it. No
 * serviceOwner is passed, so the operation's default is used, unlike the project viewers
 * operation, which sets ISSUES.
 */
internal fun DownloadSyncOperationFactory.ggIssueTemplatesSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = GGIssueTemplatesDownloadSyncRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        forgeAPIEnvironment = network.forgeEnvironment
    ),
    resultManager = GGIssueTemplatesDownloadSyncResultManager(repository),
    dataCollector = dataCollector

)
