/*
 * Builds a GetStatusByUid value from a section uid and status, forwarding both unchanged, in the
 * two-argument shape GetStatusByUidMapper accepts.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal object GetStatusByUidFactory :
    Function2<FormSectionUid, DbEnum<FormSectionStatus>, GetStatusByUid> {
  public override operator
    fun invoke(uid: FormSectionUid, status: DbEnum<FormSectionStatus>): GetStatusByUid =
      GetStatusByUid(uid, status)
}
