/*
 * Downloads the activity log of one submittal item from the Forge API as a standalone sync
 * request. The item comes from the sync state passed to the constructor. That state builds the
 * request path and is also handed back unchanged as the saved state. Each request is a bodiless
 * GET with fixed paging and sort parameters.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalActivityLogState
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync_internal.repositories.OnlineSyncOperationData
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadStandaloneSyncStateSyncRequestManager

internal class GGSubmittalActivitySyncRequestManager(projectUid: ProjectUid,
                                            environment: ForgeAPIEnvironment,
                                            val syncState: GGSubmittalActivityLogState
) : DownloadStandaloneSyncStateSyncRequestManager<GGSubmittalActivityLogState>() {

    /**
     * Evaluated once at construction, so the project, environment suffix and item uid stay fixed
     * for this manager's lifetime.
     */
    protected override val path =
        "/submittals${environment.serviceSuffix}/v2/projects/$projectUid/items/${syncState.itemUid.uidString}/activity"

    protected override val host = APIHost.FORGE
    protected override val requestMethod = Request.Method.GET

    /**
     * Asks for the first page of at most ten activities, sorted by first activity date with the
     * newest first.
     */
    override val defaultQueryParams: Map<String, String> =
        mapOf("sort" to "firstActivityDate desc", "limit" to "10", "offset" to "0")

    /**
     * A GET sends no payload, so the body is null for any state.
     */
    override fun requestBody(state: GGSubmittalActivityLogState?): String? = null

    /**
     * Returns the constructor's state rather than reading a stored one, so every request targets
     * the same item.
     */
    override fun savedSyncState(): GGSubmittalActivityLogState {
        return syncState
    }

    override fun operationData() = OnlineSyncOperationData.SUBMITTALS_ACTIVITY_LOG.asOperationData()

    override fun requestSucceededForState(state: GGSubmittalActivityLogState?) {}
}
