/*
 * Creates a report on the server by sending a POST request from the push queue, with the body
 * serialized, to a project-scoped Forge reports endpoint. One constructor builds the operation
 * from a description, a target identifier and a body. The other restores it from a saved
 * PushOperationState. When the queue calls performOperation, the target identifier becomes a
 * ProjectUid and is used with the network's environment to build the request. The push response is
 * returned unchanged.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.GGRfiReportRequestBody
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

internal class CreateGGRfiReportOperation : RestorablePushOperation<GGRfiReportRequestBody> {
    override val operationType: OperationType = OperationType.CREATE_GG_RFI_REPORT

    constructor(
        localizedDescription: String,
        targetIdentifier: String,
        requestBody: GGRfiReportRequestBody
    ) : super(
        localizedDescription = localizedDescription,
        targetIdentifier = targetIdentifier,
        requestBody = SerializableValue(requestBody, GGRfiReportRequestBody.serializer(), false)
    )

    /**
     * Restores a queued operation by decoding the stored body with GGRfiReportRequestBody's
     * serializer, so it must match the serializer used by the first constructor.
     */
    constructor(operationState: PushOperationState) : super(
        operationState = operationState,
        serializer = GGRfiReportRequestBody.serializer(),
        throwWarningTag = "CREATE_GG_RFI_REPORT"
    )

    override fun category(): OperationCategory = OperationCategory.CREATE

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // targetIdentifier is read as a project uid, so it must hold one for the path to point at
        // the right project.
        val request = CreateGGRfiReportRequest(
            ProjectUid(targetIdentifier),
            network.forgeAPIEnvironment,
            requestBody
        )
        return network.pushRequest(request).operationResponse
    }

    /**
     * No local state is written before the push, so there is nothing to confirm or undo.
     */
    override fun commit() {
        // no-op
    }

    override fun rollback(reason: RollbackReason) {
        // no-op
    }

    class CreateGGRfiReportRequest(
            projectUid: ProjectUid,
            environment: ForgeAPIEnvironment,
            requestBody: GGRfiReportRequestBody?
    ) : PushQueueNetwork.Request<GGRfiReportRequestBody>() {
        override val queryParameters: Map<String, String>? = null
        override val host: APIHost = APIHost.FORGE
        override val method: Request.Method = Request.Method.POST
        /**
         * A null body gives a POST with no body instead of an error.
         */
        override val body: SerializableValue<GGRfiReportRequestBody>? =
            requestBody?.let { SerializableValue(requestBody, GGRfiReportRequestBody.serializer(), false) }
        /**
         * For example, suffix "-stg" and uid "p1" give "/reports-stg/v2/projects/p1/reports".
         */
        override val path: String =
            "/reports${environment.serviceSuffix}" +
                "/v2/projects/${projectUid.uidString}/reports"
    }
}
