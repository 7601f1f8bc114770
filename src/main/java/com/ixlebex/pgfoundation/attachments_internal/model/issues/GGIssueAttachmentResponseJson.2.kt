package com.ixlebex.pgfoundation.attachments_internal.model.issues

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.Serializable

/**
 * Fields without a default must appear in the JSON or decoding fails, so fileType may be null but
 * not absent by default; the timestamp fields are read and written through
 * ISO8601DateTimeSerializer.
 */
@Serializable
data class GGIssueAttachmentResponseJson(
    val attachmentId: AttachmentUid,
    val domainEntityId: String,
    val attachmentType: String,
    val displayName: String,
    val fileName: String,
    val storageUrn: String,
    val lineageUrn: String,
    val fileType: String?,
    val fileSize: Long,
    val version: Int,
    val versionUrn: String,
    val tipVersionUrn: URN? = null,
    val bubbleUrn: String? = null,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val modifiedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val modifiedOn: AbsoluteDateTime? = null,
    val isDeleted: Boolean,
    val deletedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val deletedOn: AbsoluteDateTime? = null,
)
