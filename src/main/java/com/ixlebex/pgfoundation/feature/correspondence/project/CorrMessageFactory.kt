/*
 * Builds a CorrMessage by implementing a nineteen-parameter function type whose parameter types
 * and order match the mapper that CorrMessageRowMapper takes, so this object can be handed to it
 * directly. No value is decoded, checked or defaulted here, because the row mapper does all
 * decoding before the call.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/** Default row mapper that builds a [CorrMessage] from the decoded column values. */
internal object CorrMessageFactory : (
  CorrMessageUid,
  CorrThreadUid?,
  String?,
  String?,
  List<String>,
  List<String>,
  String?,
  String?,
  AbsoluteDateTime?,
  String?,
  List<DbEnum<CorrespondencePermittedActions>>,
  String?,
  OxygenUid?,
  OxygenUid?,
  AbsoluteDateTime?,
  AbsoluteDateTime?,
  Boolean,
  Recipients?,
  Int?,
) -> CorrMessage {
  /**
   * Passes each argument by position to the CorrMessage constructor, and nulls and empty lists go
   * through unchanged. A column change means updating this signature, the function type above and
   * the call below together, or same-typed arguments such as the many String? values could
   * silently swap.
   */
  override fun invoke(
        uid: CorrMessageUid,
        threadId: CorrThreadUid?,
        subject: String?,
        body: String?,
        _to: List<String>,
        cc: List<String>,
        fromName: String?,
        fromAddress: String?,
        sentAt: AbsoluteDateTime?,
        folder: String?,
        permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
        sourceId: String?,
        createdBy: OxygenUid?,
        updatedBy: OxygenUid?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        isFlagged: Boolean,
        recipients: Recipients?,
        serialIdentifier: Int?,
  ): CorrMessage = CorrMessage(
    uid,
    threadId,
    subject,
    body,
    _to,
    cc,
    fromName,
    fromAddress,
    sentAt,
    folder,
    permittedActions,
    sourceId,
    createdBy,
    updatedBy,
    createdAt,
    updatedAt,
    isFlagged,
    recipients,
    serialIdentifier,
  )
}
