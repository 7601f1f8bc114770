/*
 * Builds the POST request that downloads RFI comments for a project from the Forge host, sending
 * the stored sync token as the body. It matches the custom-attribute request except for the
 * comments path, RfiCommentSyncStateSerialization and the GG_RFI_COMMENTS task. The result manager
 * uses that serialization's key when it queues comment blobs.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.RfiCommentSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlin.Lazy

import kotlinx.serialization.encodeToString

/**
 * The CloudOS v3 header flag is read from the forced Lazy store once, while the object is being
 * constructed.
 */
internal class RfiDownloadSyncCommentRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    environment: ForgeAPIEnvironment,
) : SyncRequestManagerWithCosV3Header<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository,
    projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER),
) {
    override val syncStateSerialization = RfiCommentSyncStateSerialization

    /**
     * The service suffix from the environment follows "rfis", and ":sync" is part of the last path
     * segment.
     */
    override val path = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/$projectUid/comments:sync"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    /**
     * With no saved state the body is the empty object "{}"; otherwise the payload is encoded with
     * PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        return state?.let { PG_JSON.encodeToString(state) }
            ?: "{}"
    }

    /**
     * GG_RFI_COMMENTS separates this task's operation data from the attribute and user downloads.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_RFI_COMMENTS)
    }
}
