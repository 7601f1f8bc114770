/*
 * Builds the POST request that pushes one issue comment to the FORGE issues service. The request
 * targets the comment's destination issue within the given project and sends the comment id, its
 * text and any sync tokens as a serialized body. An extra COSv3 header is added only when the
 * caller asks for it.
 */
package com.ixlebex.pgfoundation.sync.push.operations.issues

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.BuildIssuesCosv3Request
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.Serializable

internal class CreateGGIssueCommentRequestV2(
    comment: Comment,
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    addCosv3Header: Boolean,
    syncTokens: List<SyncStatusRequestPayload>?,
) : PushQueueNetwork.Request<CreateGGIssueCommentRequestV2.Body>() {
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost
        get() = APIHost.FORGE
    override val method: Request.Method
        get() = Request.Method.POST
    /**
     * The text falls back from richText to plain text to an empty string, so the body field is
     * always present; a comment with richText null and text "ok" sends "ok".
     */
    override val body = SerializableValue(Body(
            id = comment.uid, body = comment.richText ?: comment.text ?: "", syncTokens),
            Body.serializer(), false)
    /**
     * The issue is taken from comment.destinationUid, and the environment suffix is inserted
     * directly after "issues" in the service segment.
     */
    override val path =
        "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issues/${comment.destinationUid}/comments"
    /**
     * When addCosv3Header is false, the inherited headers are used unchanged; otherwise they are
     * passed through setNewHeader once, when the request is built.
     */
    override val requestHeaders: RequestHeaders.Headers? = if (addCosv3Header) BuildIssuesCosv3Request.setNewHeader(super.requestHeaders) else super.requestHeaders

    /**
     * syncTokens defaults to null, so a Body built without tokens serializes with no token list.
     */
    @Serializable
    class Body(var id: CommentUid, val body: String, val syncTokens: List<SyncStatusRequestPayload>? = null)
}
