/*
 * Describes a GET request to the CAPI host for the feature flags of one project. It takes a
 * ProjectUid rather than a String and holds no sync state.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class ProjectFeatureFlagsDownloadSyncRequestManager(
    projectUid: ProjectUid
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {

    override val host = APIHost.CAPI

    /**
     * The ProjectUid is put into the path through string interpolation, so the path segment is its
     * toString form.
     */
    override val path = "/mobile-flags/project/$projectUid/flags"

    override val requestMethod = Request.Method.GET

    /**
     * Uses the FeatureFlags task tag, the same as the other flag requests.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(GlobalDownloadTask.FeatureFlags)
}
