/*
 * Describes a push-queue POST to the issues service that registers one attachment on a domain
 * entity and turns the reply into attachment models. The constructor builds the JSON body once,
 * with a single attachment entry and the given sync tokens, and fixes host, method and path. When
 * the response arrives, parseAttachmentResponse decodes it and converts every returned item,
 * passing the binary-file string provider into each conversion.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests.issues

import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.AttachmentJsonRequest
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.toAttachment
import com.ixlebex.pgfoundation.attachments_internal.model.issues.GGIssueAttachmentResponseJson
import com.ixlebex.pgfoundation.attachments_internal.model.issues.toAttachmentModel
import com.ixlebex.pgfoundation.attachments_internal.push.requests.AttachmentRequestHelper
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

internal class IssueCreateAttachmentRequest(
    domainEntityId: String,
    attachmentId: String,
    fileName: String,
    displayName: String,
    attachmentType: AttachmentType,
    storageUrn: String,
    environment: ForgeAPIEnvironment,
    projectUid: ProjectUid,
    syncTokens: List<SyncStatusRequestPayload>,
    private val projectBinaryFileStringProvider: (ProjectBinaryFileData) -> String?
) : PushQueueNetwork.Request<IssueCreateAttachmentRequest.AttachmentsRequest>(),
    AttachmentRequestHelper.CreateAttachmentRequest {

    /**
     * No query string is sent, so all request data travels in the body.
     */
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST

    /**
     * The body always carries isNew = true and a list of exactly one attachment built from the
     * constructor arguments, with the attachment type sent as its type string.
     */
    private val request = AttachmentsRequest(
        isNew = true,
        domainEntityId = domainEntityId,
        listOf(AttachmentJsonRequest(attachmentId, displayName, displayName, attachmentType.type, storageUrn)),
        syncTokens
    )
    override val body: SerializableValue<AttachmentsRequest> =
        SerializableValue(request, AttachmentsRequest.serializer(), false)

    /**
     * The environment's serviceSuffixQaStg is inserted right after the issues segment, so only the
     * service name varies by environment; the project uid is interpolated through its string form.
     */
    override val path = "/construction/issues${environment.serviceSuffixQaStg}/v1/projects/$projectUid/attachments"

    /**
     * Reads the whole response body as text and decodes it with the shared PG_JSON configuration,
     * expecting a top-level attachments array; a body that does not match makes decodeFromString
     * throw.
     */
    override fun parseAttachmentResponse(httpResponse: HTTPResponseData): List<Attachment> {
        val attachments = httpResponse.toKString()
            .let { PG_JSON.decodeFromString<AttachmentsResponse>(it) }
            .attachments
        // toList forces the lazy mapping, so every item is converted here, first into the issue
        // attachment model and then into the feature Attachment.
        return attachments
            .lazyMap { it.toAttachmentModel(projectBinaryFileStringProvider).toAttachment() }
            .toList()
    }

    /**
     * These property names become the JSON keys of the request body.
     */
    @Serializable
    class AttachmentsRequest(
        val isNew: Boolean,
        val domainEntityId: String,
        internal val attachments: List<AttachmentJsonRequest>,
        val syncTokens: List<SyncStatusRequestPayload>
    )

    @Serializable
    class AttachmentsResponse(
        val attachments: List<GGIssueAttachmentResponseJson>
    )
}
