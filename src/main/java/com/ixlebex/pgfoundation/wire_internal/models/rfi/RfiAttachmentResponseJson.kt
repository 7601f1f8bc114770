/*
 * Describes the JSON body returned for an RFI attachment, decoded with kotlinx.serialization into
 * one immutable record whose three timestamps are parsed as ISO 8601 strings into
 * AbsoluteDateTime.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.Serializable

/**
 * With default Json settings, properties that have a default may be missing from the JSON and then
 * become null. The others must be present, fileType included, although its value may be null.
 */
@Serializable
internal data class RfiAttachmentResponseJson(
    val attachmentId: AttachmentUid,
    val attachmentType: String,
    val containerId: ProjectUid,
    val rfiId: String,
    val domainEntityId: String,
    val displayName: String,
    val fileName: String,
    val storageUrn: String,
    val fileType: String?,
    val fileSize: Long,
    val lineageUrn: String,
    val tipVersionUrn: URN? = null,
    val bubbleUrn: String? = null,
    val isDeleted: Boolean,
    val version: Int,
    val versionUrn: String,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val deletedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val deletedOn: AbsoluteDateTime? = null,
    val modifiedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val modifiedOn: AbsoluteDateTime? = null
)
