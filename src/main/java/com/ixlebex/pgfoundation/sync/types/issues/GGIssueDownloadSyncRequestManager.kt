/*
 * Builds the POST request that downloads one project's issue changes from the Forge host, paging
 * with a sync token. The repository's internal download sync state repository goes to the base
 * class, and IssueSyncStateSerialization is set as the serialization for this manager's state.
 * requestBody turns the current state into the JSON body. Headers are chosen once, at
 * construction, from a project feature flag.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.BuildIssuesCosv3Request
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class GGIssueDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * The project UID and the environment's service suffix are put into the path at construction,
     * so each manager is bound to one project and one environment.
     */
    override val path: String = "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid}/issues:sync"

    override val syncStateSerialization = IssueSyncStateSerialization

    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * The flag is read only once, at construction, so a later flag change does not reach an
     * existing manager. When it is set, the base headers, which may be null, go through
     * BuildIssuesCosv3Request.setNewHeader; otherwise they are used unchanged.
     */
    override val requestHeaders: RequestHeaders.Headers? = if (projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER)) {
        BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
    } else {
        super.requestHeaders
    }

    /**
     * With null state the body is the empty JSON object "{}". Otherwise the payload, which holds
     * the sync token, is encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) = state?.let {
        PG_JSON.encodeToString(it)
    } ?: "{}"

    /**
     * Labels this operation as the GGISSUE download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GGISSUE)
}
