/*
 * A stateless function object that builds a CorrThread from sixteen row values, passing each
 * argument on unchanged and in the same order. Its parameter types match the mapper slot of
 * CorrThreadQueriesSelectAll1 one for one, so it can serve as that mapper with T = CorrThread.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal object CorrThreadQueriesSelectAll2 : (CorrThreadUid, String?, String?, AbsoluteDateTime?, Boolean, List<DbEnum<CorrespondencePermittedActions>>, String?, String?, OxygenUid?, OxygenUid?, AbsoluteDateTime?, AbsoluteDateTime?, String, Boolean, String?, Int?) -> CorrThread {
  /**
   * Arguments reach CorrThread purely by position. Swapping two parameters of the same type, such
   * as subject and origin (both String?), would still compile but would silently exchange the two
   * fields.
   */
  override fun invoke(
    uid: CorrThreadUid,
    subject: String?,
    origin: String?,
    dueDate: AbsoluteDateTime?,
    restricted: Boolean,
    permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
    attachmentsFolder: String?,
    identifier: String?,
    createdBy: OxygenUid?,
    updatedBy: OxygenUid?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    status: String,
    isArchived: Boolean,
    typeId: String?,
    serialIdentifier: Int?
  ): CorrThread =     CorrThread(
      uid,
      subject,
      origin,
      dueDate,
      restricted,
      permittedActions,
      attachmentsFolder,
      identifier,
      createdBy,
      updatedBy,
      createdAt,
      updatedAt,
      status,
      isArchived,
      typeId,
      serialIdentifier
  )
}
