/*
 * Describes one form attachment record as exchanged in JSON through kotlinx.serialization, with
 * identity, file, lineage, version and audit fields.
 */
package com.ixlebex.pgfoundation.attachments_internal.model.forms

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only attachmentId, attachmentType, domainEntityId, displayName, fileName and createdBy must be
 * present; other fields fall back to null, or false for isDeleted. On decoding, lineageUrn also
 * accepts the keys lineage_urn or urn, and createdOn accepts created_on or createdAt, while
 * encoding writes the property names; the three timestamps go through ISO8601DateTimeSerializer.
 */
@Serializable
data class FormAttachmentResponseJson(
  val attachmentId: AttachmentUid,
  val attachmentType: String,
  val containerId: ProjectUid? = null,
  val domainEntityId: String,
  val displayName: String,
  val fileName: String,
  val storageUrn: String? = null,
  val fileType: String? = null,
  val fieldId: String? = null,
  val fileSize: Long? = null,
  @JsonNames("lineageUrn", "lineage_urn", "urn")
  val lineageUrn: String? = null,
  val tipVersionUrn: URN? = null,
  val bubbleUrn: String? = null,
  val isDeleted: Boolean = false,
  val version: Int? = null,
  val versionUrn: String? = null,
  val createdBy: String,
  @JsonNames("createdOn", "created_on", "createdAt")
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdOn: AbsoluteDateTime? = null,
  val deletedBy: String? = null,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val deletedOn: AbsoluteDateTime? = null,
  val modifiedBy: String? = null,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val modifiedOn: AbsoluteDateTime? = null
)
