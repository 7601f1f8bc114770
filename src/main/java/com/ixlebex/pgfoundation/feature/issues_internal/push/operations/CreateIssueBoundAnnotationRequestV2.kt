/*
 * Builds the POST request that creates an issue and its annotation together in one call to the
 * Forge issues service. The init block takes the serialized bodies of two separate request
 * builders, one for the annotation and one for the issue, and nests them in
 * IssueBoundAnnotationBody with an optional top-level sync token list. Property initializers run
 * before init, so the header choice is fixed before the body is assembled.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.Serializable

class CreateIssueBoundAnnotationRequestV2(
    bundle: IssueBoundAnnotationCreatable,
    projectUid: ProjectUid,
    forgeAPIEnvironment: ForgeAPIEnvironment,
    addCosv3Header: Boolean,
    selfRedBadgeEnabled: Boolean,
    syncTokensIssue: List<SyncStatusRequestPayload>?,
    syncTokensAnnotation: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<CreateIssueBoundAnnotationRequestV2.IssueBoundAnnotationBody>() {

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    /**
     * The environment's suffix goes straight after "issues", and the project uid goes into the
     * segment before issue_annotations.
     */
    override val path: String =
        "/construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid.uidString}/issue_annotations"

    override val method: Request.Method = Request.Method.POST

    override val body: SerializableValue<IssueBoundAnnotationBody>
    override val requestHeaders: RequestHeaders.Headers? =
        if (addCosv3Header) {
            // Only when addCosv3Header is set are the parent's headers passed through
            // setNewHeader; otherwise they are used unchanged.
            BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
        } else {
            super.requestHeaders
        }
    init {
        val annotationBody = CreateIssueAnnotationRequest(
            bundle.annotation,
            projectUid,
            addCosv3Header,
            selfRedBadgeEnabled,
            syncTokensAnnotation
        ).body.value
        // The issue body is built with null sync tokens, so the issue's tokens travel only at the
        // top level of the combined body.
        val issueBody = CreateGGIssueRequestV2(
            bundle.issue,
            projectUid,
            forgeAPIEnvironment,
            addCosv3Header,
            selfRedBadgeEnabled,
            null
        ).body.value
        val issueBoundAnnotationBody = IssueBoundAnnotationBody(
            annotation = annotationBody,
            issue = issueBody,
            syncTokens = if (selfRedBadgeEnabled) syncTokensIssue else null
        )
        // The body's field names are sent exactly as declared.
        body = SerializableValue(
            issueBoundAnnotationBody,
            IssueBoundAnnotationBody.serializer()
        )
    }

    @Serializable
    class IssueBoundAnnotationBody(
        val annotation: CreateIssueAnnotationRequest.AnnotationBody,
        val issue: CreateGGIssueRequestV2.IssueBody,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )
}
