/*
 * Holds one result row of a message select: the message columns, already converted to their Kotlin
 * types, plus a count of the message's attachments.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/**
 * Nullable fields come from nullable columns, while _to, cc and permittedActions are always
 * non-null lists. attachmentsCount is a non-null Long, so a message without attachments reads 0.
 * As a data class, two rows are equal only when every field matches.
 */
public data class SelectAll(
  public val uid: CorrMessageUid,
  public val threadId: CorrThreadUid?,
  public val subject: String?,
  public val _from: String?,
  public val _to: List<String>,
  public val cc: List<String>,
  public val content: String?,
  public val preview: String?,
  public val sentAt: AbsoluteDateTime?,
  public val origin: String?,
  public val permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
  public val identifier: String?,
  public val createdBy: OxygenUid?,
  public val updatedBy: OxygenUid?,
  public val createdAt: AbsoluteDateTime?,
  public val updatedAt: AbsoluteDateTime?,
  public val hasAdditionalContent: Boolean,
  public val recipients: Recipients?,
  public val serialIdentifier: Int?,
  public val attachmentsCount: Long,
)
