/*
 * Defines the wire shape of a correspondence attachment for JSON through kotlinx.serialization,
 * and marks it as CorrSyncable.
 */
package com.ixlebex.pgfoundation.wire_internal.models.correspondence

import com.ixlebex.pgfoundation.CorrAttachmentUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import kotlinx.serialization.Serializable

/**
 * Only permittedActions has a default, so it may be missing from the JSON and then decodes as an
 * empty list. Every other field, even a nullable one, must be present. createdAt and updatedAt go
 * through ISO8601DateTimeSerializer as text.
 */
@Serializable
data class CorrAttachmentJson(
  val id: CorrAttachmentUid,
  val name: String?,
  val isEmbedded: Boolean,
  val urn: URN?,
  val folderUrn: String?,
  val messageId: CorrMessageUid?,
  val permittedActions: List<WireEnum<CorrespondencePermittedActions>> = listOf(),
  val isFailed: Boolean,
  val s3Location: S3Location?,
  val createdBy: OxygenUid?,
  val updatedBy: OxygenUid?,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdAt: AbsoluteDateTime?,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val updatedAt: AbsoluteDateTime?
) : CorrSyncable
