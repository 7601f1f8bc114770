/*
 * Builds a WithThreadUid from decoded row values, passing each argument to the constructor in the
 * order received. Its function type matches the mapper parameter of WithThreadUidCursorMapper, so
 * it can turn cursor rows straight into WithThreadUid values.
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
 * As an object it is a single stateless instance shared by every caller; these parameter types
 * must stay in step with the cursor mapper's lambda type or it no longer fits there.
 */
internal object WithThreadUidFactory : (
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
      Long
    ) -> WithThreadUid {
  /**
   * Arguments are forwarded positionally with no checks or conversion, so reordering either this
   * list or the constructor's parameters silently swaps same-typed values such as the many String?
   * fields.
   */
  override fun invoke(
    uid: CorrMessageUid,
    threadUid: CorrThreadUid?,
    preview: String?,
    subject: String?,
    _to: List<String>,
    cc: List<String>,
    from: String?,
    bodyText: String?,
    sentAt: AbsoluteDateTime?,
    phase: String?,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    uri: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    isDraft: Boolean,
    recipients: Recipients?,
    serialIdentifier: Int?,
    rowId: Long,
  ): WithThreadUid = WithThreadUid(uid, threadUid, preview, subject, _to, cc, from, bodyText,
      sentAt, phase, permittedActions, uri, createdBy, updatedBy, createdAt, updatedAt, isDraft,
      recipients, serialIdentifier, rowId)
}
