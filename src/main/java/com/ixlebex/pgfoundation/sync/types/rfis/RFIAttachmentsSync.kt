/*
 * Wires the RFI attachments download sync. It provides a serializer for the paged response type
 * and a factory extension that pairs the attachments request manager with the attachments result
 * manager in one DownloadSyncOperation owned by the RFIS service.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

private const val TAG = "AttachmentsSync"

/**
 * Builds the response serializer from two element serializers: attachment models for current
 * entries and attachment uids for deleted entries. Each call creates a new serializer instance.
 */
internal fun AttachmentResponseSerializer():
        KSerializer<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>> =
        RfiDownloadSyncResponseJson.serializer(RfiAttachmentResponseJson.serializer(), UidObjectJson.serializer(AttachmentUid.serializer()))

/**
 * Both managers get the same repository and the network's Forge environment, so the request and
 * the saved result refer to the same project. The result manager also gets the region, build
 * flags, user feature flags and an optional binary downloader, which may be null.
 */
internal fun DownloadSyncOperationFactory.rfiAttachmentSyncOperation(repository: ProjectObjectRepository, appBuildFlags:
AppBuildFlags, binaryResourceDownloader: BinaryResourceDownloader?, userFeatureFlagsStore: UserFeatureFlagsStore, network: Network, dataCollector: SyncDataCollector?) :
        DownloadSyncOperation<SyncTokenSyncStatePayload, RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>, ProjectObjectRepository> =
        DownloadSyncOperation(network,
                AttachmentDownloadSyncRequestManager(projectUid = repository.projectUid, objectRepository = repository, environment = network.forgeEnvironment),
                RfiAttachmentDownloadSyncResultManager(repository, binaryResourceDownloader, userFeatureFlagsStore, network.forgeEnvironment, network.forgeRegion, appBuildFlags),
                dataCollector = dataCollector,
                serviceOwner = BuildBESyncService.RFIS,
        )
