/*
 * Builds the push-queue POST request that creates one forms attachment on the Forge host, and
 * turns the server's reply into Attachment models. The constructor fills in the path, query and
 * body once, from its arguments. parseAttachmentResponse handles the reply: it decodes the
 * forms-specific FormResponse, then maps each entry through toAttachmentModel, using the injected
 * projectBinaryFileStringProvider, and then toAttachment.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests.forms

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.AttachmentJsonRequest
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.toAttachment
import com.ixlebex.pgfoundation.attachments_internal.model.forms.FormAttachmentResponseJson
import com.ixlebex.pgfoundation.attachments_internal.model.forms.toAttachmentModel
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
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/**
 * Only projectBinaryFileStringProvider is kept as a property, because parsing needs it after
 * construction. The other arguments are used up in building the path and body.
 */
internal class FormCreateAttachmentRequest(
    domainEntityId: String,
    attachmentId: String,
    fileName: String,
    displayName: String,
    attachmentType: AttachmentType,
    storageUrn: String,
    environment: ForgeAPIEnvironment,
    projectUid: ProjectUid,
    private val projectBinaryFileStringProvider: ProjectBinaryFileStringProvider
) : PushQueueNetwork.Request<FormCreateAttachmentRequest.AttachmentsRequest>(),
    AttachmentRequestHelper.CreateAttachmentRequest {
    override val host = APIHost.FORGE

    /**
     * The environment's serviceSuffix is appended straight onto the "forms" segment. The project
     * UID is inserted through its string form.
     */
    override val path: String =
        "/construction/forms${environment.serviceSuffix}/attachment/v1/projects/$projectUid/attachments"

    override val method = Request.Method.POST

    override val queryParameters = mapOf("customResponse" to "true")

    /**
     * The attachment fields go into a one-element attachments list, with isNew always sent as
     * false.
     */
    override val body: SerializableValue<AttachmentsRequest> =
        SerializableValue(
            AttachmentsRequest(
                false,
                domainEntityId,
                listOf(
                    AttachmentJsonRequest(
                        attachmentId,
                        displayName,
                        fileName,
                        attachmentType.type,
                        storageUrn
                    )
                )
            ),
            AttachmentsRequest.serializer(),
            false
        )

    /* Forms uses its own json response format, so it is decoded into FormResponse
     * before being mapped to attachments. */
    override fun parseAttachmentResponse(httpResponse: HTTPResponseData): List<Attachment> {
        // If the body does not match FormResponse, decoding throws, and the error reaches the
        // caller.
        val formResponse = PG_JSON.decodeFromString(serializer<FormResponse>(), httpResponse.toKString())
        return formResponse.attachments.lazyMap { formAttachmentResponseJson ->
            formAttachmentResponseJson
                .toAttachmentModel(projectBinaryFileStringProvider)
                .toAttachment()
        }.toList()
    }

    /**
     * With kotlinx serialization defaults, these property names become the JSON keys of the
     * request body.
     */
    @Serializable
    class AttachmentsRequest(
        val isNew: Boolean,
        val domainEntityId: String,
        val attachments: List<AttachmentJsonRequest>
    )

    /* Response body of the forms attachments endpoint. */
    @Serializable
    class FormResponse(val attachments: List<FormAttachmentResponseJson>)
}
