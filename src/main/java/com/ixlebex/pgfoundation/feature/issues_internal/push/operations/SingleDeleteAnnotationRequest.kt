/*
 * Describes a POST to the Forge host that unlinks pins from one issue in a project, sending any
 * sync tokens in a serialized body. The path, headers and body are all fixed when the object is
 * constructed. When the caller passes the header flag, the headers are also passed through
 * BuildIssuesCosv3Request.setNewHeader.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.Serializable

/**
 * Request for unlinking a pin. POST /v1/projects/{projectId}/issues/{issueUid}/pins:unlink
 */
internal class SingleDeleteAnnotationRequest(
    ggIssueUid: GGIssueUid,
    projectUid: ProjectUid,
    isAddCosv3HeaderEnabled: Boolean,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<SingleDeleteAnnotationRequest.SingleDeleteAnnotationBody>() {
    /**
     * The only body field; a null list is passed straight through to it.
     */
    @Serializable
    class SingleDeleteAnnotationBody(
        val syncTokens: List<SyncStatusRequestPayload>? = null

    )

    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.FORGE
    override val method = Request.Method.POST
    /**
     * The environment suffix goes directly after "/construction/issues", and each uid is inserted
     * by its string form. For example, project p1 and issue i9 give
     * ".../v1/projects/p1/issues/i9/pins:unlink".
     */
    override val path =
        "/construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issues/$ggIssueUid/pins:unlink"

    /**
     * The choice is made once, at construction, so later flag changes do not affect an existing
     * request.
     */
    override val requestHeaders = if (isAddCosv3HeaderEnabled) {
        BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
    } else {
        super.requestHeaders
    }

    override val body = SerializableValue(
        SingleDeleteAnnotationBody(syncTokens),
        SingleDeleteAnnotationBody.serializer(),
        false
    )
}
