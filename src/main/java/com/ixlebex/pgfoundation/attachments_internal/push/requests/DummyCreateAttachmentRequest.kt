/*
 * Builds a POST push request that creates one attachment for a domain entity on the project's mock
 * attachments endpoint, and turns the JSON reply into Attachment models. The constructor arguments
 * are packed once into an AttachmentsRequest body, and the path is formed from the project uid and
 * the environment's service suffix. parseAttachmentResponse decodes the reply with PG_JSON and
 * maps each entry through toAttachment. That mapping calls the injected
 * projectBinaryFileStringProvider to get the binary and thumbnail paths.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.requests

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.AttachmentJsonRequest
import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.lazyMap
import kotlinx.serialization.Serializable

/**
 * Creates attachments through the mock attachments endpoint. The project binary file data of
 * the parsed attachments uses the attachmentId as its job id.
 */
internal class DummyCreateAttachmentRequest(domainEntityId: String,
                                   attachmentId: String,
                                   fileName: String,
                                   displayName: String,
                                   attachmentType: AttachmentType,
                                   storageUrn: String,
                                   projectUid: ProjectUid,
                                   environment: ForgeAPIEnvironment,
                                   private val projectBinaryFileStringProvider: (ProjectBinaryFileData) -> Any) :
    PushQueueNetwork.Request<DummyCreateAttachmentRequest.AttachmentsRequest>(), AttachmentRequestHelper.CreateAttachmentRequest {
    /**
     * No query parameters are supplied, so the endpoint is reached through host, path and body
     * alone.
     */
    override val queryParameters: Map<String, String>? = null
    override val host = APIHost.FORGE
    override val method = Request.Method.POST
    /**
     * Built once at construction and always holds exactly one attachment. The attachment type is
     * sent as its type property, while the response side reads it back with
     * AttachmentTypeTypeSerializer.
     */
    override val body: SerializableValue<AttachmentsRequest> = SerializableValue(
        AttachmentsRequest(
            domainEntityId = domainEntityId,
            attachments = listOf(AttachmentJsonRequest(
                attachmentId = attachmentId,
                displayName = displayName,
                fileName = fileName,
                attachmentType = attachmentType.type,
                storageUrn = storageUrn)
            )
        ),
        AttachmentsRequest.serializer(),
        false
    )

    /**
     * Uses the string form of projectUid. For example, a uid "p1" and a serviceSuffix "-stg" give
     * "project/p1/mock-stg/attachments".
     */
    override val path = "project/$projectUid/mock${environment.serviceSuffix}/attachments"

    override fun parseAttachmentResponse(httpResponse: HTTPResponseData): List<Attachment> {
        // decodeFromString throws if the body is not valid JSON for AttachmentsResponse. An empty
        // attachments array yields an empty list, and toList materialises the lazily mapped
        // sequence.
        return PG_JSON.decodeFromString<AttachmentsResponse>(httpResponse.toKString())
            .attachments
            .lazyMap { it.toAttachment(projectBinaryFileStringProvider) }
            .toList()
    }

    /**
     * Wire shape of the request body: the target entity id plus the attachments to create under
     * it.
     */
    @Serializable
    class AttachmentsRequest(
        val domainEntityId: String,
        internal val attachments: List<AttachmentJsonRequest>,
    )

    /**
     * Wire shape of the reply, and its only content is the list of created attachments.
     */
    @Serializable
    class AttachmentsResponse(
        val attachments: List<AttachmentJsonResponse>,
    )

    /**
     * Per-attachment reply entry. Only fileSize and tipVersionUrn have defaults, so they alone may
     * be absent without failing decoding.
     */
    @Serializable
    class AttachmentJsonResponse(
        val attachmentId: String,
        val displayName: String,
        val fileName: String,
        val fileType: String?,
        @Serializable(with = AttachmentType.AttachmentTypeTypeSerializer::class)
        val attachmentType: AttachmentType,
        val storageUrn: String,
        val fileSize: Long? = null,
        val domainEntityId: String,
        val tipVersionUrn: URN? = null,
        val lineageUrn: String,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime,
        val createdBy: OxygenUid
    )

    /**
     * The binary file name is the attachmentId plus "." and the fileType when fileType is
     * non-null. For example, "a1" with "pdf" gives "a1.pdf", and "a1" with null gives "a1". The
     * thumbnail name is always "<attachmentId>.png". Both provider results are cast to String,
     * which throws ClassCastException if the provider returns anything else.
     */
    private fun AttachmentJsonResponse.toAttachment(
        projectBinaryFileStringProvider: (ProjectBinaryFileData) -> Any,
    ): Attachment {
        /**
         * domainType is fixed to AttachmentDomain.RFI whatever the reply contains.
         * isDeletedLocally starts false for every parsed attachment.
         */
        return Attachment(
            uid = AttachmentUid(this.attachmentId),
            lineageUrn = this.lineageUrn,
            fileName = this.fileName,
            displayName = this.displayName,
            fileType = this.fileType,
            fileSize = this.fileSize,
            storageUrn = this.storageUrn,
            tipVersionUrn = this.tipVersionUrn,
            createdAt = this.createdAt,
            createdBy = this.createdBy,
            binaryPath = projectBinaryFileStringProvider(ProjectBinaryFileData(
                binaryType = BinaryType.ATTACHMENT,
                binaryFileName = "${this.attachmentId}${this.fileType?.let { ".$it" } ?: ""}",
                ownerId = this.attachmentId
            )) as String,
            thumbnailPath = projectBinaryFileStringProvider(ProjectBinaryFileData(
                binaryType = BinaryType.ATTACHMENT,
                binaryFileName = "${this.attachmentId}.png",
                ownerId = this.attachmentId
            )) as String,
            domainEntityId = this.domainEntityId,
            attachmentType = DbEnum.Value(this.attachmentType),
            domainType = DbEnum.Value(AttachmentDomain.RFI),
            isDeletedLocally = false
        )
    }
}
