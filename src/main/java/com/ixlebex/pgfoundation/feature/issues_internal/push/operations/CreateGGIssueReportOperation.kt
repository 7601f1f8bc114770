/*
 * Queues a report-creation request for a project and sends it to the Forge host as a POST.
 * targetIdentifier is taken as the project uid, and the response's operationResponse is returned
 * whether the push succeeded or failed. commit and rollback do nothing, so this operation changes
 * no local data.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueReportRequestBody
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.RestorablePushOperation

internal class CreateGGIssueReportOperation : RestorablePushOperation<GGIssueReportRequestBody> {

    /**
     * Wraps the body with its serializer so the queued operation can be persisted and later
     * restored through the second constructor.
     */
    constructor(
        localizedDescription: String,
        targetIdentifier: String,
        requestBody: GGIssueReportRequestBody
    ) : super(
        localizedDescription = localizedDescription,
        targetIdentifier = targetIdentifier,
        requestBody = SerializableValue(requestBody, GGIssueReportRequestBody.serializer(), false)
    )

    /**
     * Restores the request body from persisted state; a decoding failure is logged under the
     * fixed tag shown.
     */
    constructor(
        operationState: PushOperationState
    ) : super(
        operationState = operationState,
        serializer = GGIssueReportRequestBody.serializer(),
        throwWarningTag = "CREATE_GG_ISSUE_REPORT"
    )

    override val operationType: OperationType = OperationType.CREATE_GG_ISSUE_REPORT

    override fun category() = OperationCategory.CREATE

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        val request = CreateGGIssueReportRequest(
            projectUid = ProjectUid(targetIdentifier),
            environment = network.forgeAPIEnvironment,
            requestBody = requestBody
        )
        val response = network.pushRequest(request)
        return response.operationResponse
    }

    /**
     * Each request targets the FORGE host with no query parameters, and its path and body are
     * fixed at construction.
     */
    class CreateGGIssueReportRequest : PushQueueNetwork.Request<GGIssueReportRequestBody> {
        override val method: Request.Method = Request.Method.POST
        override val path: String
        override val body: SerializableValue<GGIssueReportRequestBody>?
        override val queryParameters: Map<String, String>? = null
        override val host: APIHost = APIHost.FORGE

        constructor(
            projectUid: ProjectUid,
            environment: ForgeAPIEnvironment,
            requestBody: GGIssueReportRequestBody?
        ) {
            // The environment's serviceSuffix is appended straight after /reports, so with suffix
            // S and project uid abc the path is /reportsS/v2/projects/abc/reports.
            path = "/reports${environment.serviceSuffix}/v2/projects/${projectUid.uidString}/reports"
            // A null requestBody leaves body null instead of being wrapped.
            body = requestBody?.let { SerializableValue(it, GGIssueReportRequestBody.serializer(), false) }
        }
    }

    /**
     * This operation keeps no local state for the report, so commit and rollback have nothing to
     * apply or undo.
     */
    override fun commit() {
        // no op
    }

    override fun rollback(reason: RollbackReason) {
        // no op
    }


}
