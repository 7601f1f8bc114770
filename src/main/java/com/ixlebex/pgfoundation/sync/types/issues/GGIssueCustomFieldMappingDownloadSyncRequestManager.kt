/*
 * Builds the POST request that downloads issue custom field mappings for one project, one page per
 * sync token. The base class is given the project's download sync state repository. This subclass
 * supplies the sync state serialization, path, host, method and body. The body is the stored
 * SyncTokenSyncStatePayload as JSON, or an empty JSON object when no state exists. The
 * serialization object's syncStateKey is also what the mapping result manager reads.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCustomFieldMappingSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class GGIssueCustomFieldMappingDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    forgeAPIEnvironment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization: IssueCustomFieldMappingSyncStateSerialization =
        IssueCustomFieldMappingSyncStateSerialization
    /**
     * The path matches the definitions endpoint except for the issue_field_mappings resource; the
     * environment suffix and project uid are inserted the same way.
     */
    override val path: String =
        "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issue_field_mappings:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST
    /**
     * A null state means no stored token, so an empty object is sent instead of an encoded null.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        if (state != null) {
            return PG_JSON.encodeToString(state)
        }
        return "{}"
    }

    override fun operationData(): OperationData {
        // The operation is tagged GG_ISSUE_CUSTOM_FIELD_MAPPING to set it apart from the
        // definitions download.
        return OperationDataFactory.newInstance(DownloadTask.GG_ISSUE_CUSTOM_FIELD_MAPPING)
    }
}
