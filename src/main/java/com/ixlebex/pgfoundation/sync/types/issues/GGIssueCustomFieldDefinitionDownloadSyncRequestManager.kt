/*
 * Builds the POST request that downloads issue custom field definitions for one project, one page
 * per sync token. The base class is given the project's download sync state repository. This
 * subclass supplies the host, path, method and body. The body is the stored
 * SyncTokenSyncStatePayload encoded as JSON, or an empty JSON object when no state exists yet.
 * syncStateSerialization is the same object whose syncStateKey the result manager uses to read the
 * stored state.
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
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCustomFieldDefinitionSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class GGIssueCustomFieldDefinitionDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    forgeAPIEnvironment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val host: APIHost = APIHost.FORGE
    /**
     * The path puts the environment's service suffix after the service segment and the project uid
     * inside, so one project and environment map to exactly one sync endpoint.
     */
    override val path: String =
      "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issue_field_definitions:sync"

    override val syncStateSerialization: IssueCustomFieldDefinitionSyncStateSerialization =
      IssueCustomFieldDefinitionSyncStateSerialization
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * A null state means no token has been stored, so the body is an empty object with no token
     * field rather than an encoded null.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        if (state != null) {
            return PG_JSON.encodeToString(state)
        }
        return "{}"
    }

    override fun operationData(): OperationData {
        // The operation is tagged GG_ISSUE_CUSTOM_FIELD_DEFINITION so it can be told apart from
        // the other download tasks.
        return OperationDataFactory.newInstance(DownloadTask.GG_ISSUE_CUSTOM_FIELD_DEFINITION)
    }
}
