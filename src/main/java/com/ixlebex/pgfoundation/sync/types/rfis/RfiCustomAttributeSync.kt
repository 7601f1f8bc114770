/*
 * Provides the serializer for RFI custom attribute download sync responses and a factory extension
 * that builds the custom attributes DownloadSyncOperation for the RFIS service.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCustomAttributeJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

/**
 * Pairs the custom attribute model serializer with a uid serializer for deleted entries; each call
 * builds a new serializer.
 */
internal fun RfiCustomAttribueResponseSerializer():
        KSerializer<RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>> = RfiDownloadSyncResponseJson.serializer(RfiCustomAttributeJson.serializer(), UidObjectJson.serializer(RfiCustomAttributeUid.serializer()))


/**
 * The request manager gets the project uid, the repository, the Forge environment and the project
 * feature flag store still wrapped in Lazy, so the store is not resolved when the operation is
 * built. The result manager gets the repository together with its internal download sync state
 * repository.
 */
internal fun DownloadSyncOperationFactory.rfisCustomAttributesSyncOperation(repository: ProjectObjectRepository, network: Network, projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>, dataCollector: SyncDataCollector?) :
        DownloadSyncOperation<SyncTokenSyncStatePayload, RfiDownloadSyncResponseJson<RfiCustomAttributeJson, UidObjectJson<RfiCustomAttributeUid>>, ProjectObjectRepository> =
        DownloadSyncOperation(network,
                RfiDownloadCustomAttributeRequestManager(repository.projectUid, repository, projectFeatureFlagsStore, network.forgeEnvironment),
                RfiDownloadCustomAttributesSyncResultManager(repository, repository.internalDownloadSyncStateRepository),
                dataCollector = dataCollector,
                serviceOwner = BuildBESyncService.RFIS,
        )
