/*
 * Builds a GetOtherSectionStatusByFormUid value from a section uid and status, forwarding both
 * unchanged, in the two-argument shape its mapper expects.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal object GetOtherSectionStatusByFormUidFactory :
    Function2<FormSectionUid, DbEnum<FormSectionStatus>, GetOtherSectionStatusByFormUid> {
  public override operator
      fun invoke(uid: FormSectionUid, status: DbEnum<FormSectionStatus>):
          GetOtherSectionStatusByFormUid = GetOtherSectionStatusByFormUid(uid, status)
}
