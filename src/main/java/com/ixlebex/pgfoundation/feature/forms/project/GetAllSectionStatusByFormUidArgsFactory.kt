/*
 * Packs a section uid and its status into a GetAllSectionStatusByFormUid. Its function type
 * matches the mapper called by GetAllSectionStatusByFormUidCursorMapper, so it can be passed as
 * that mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal object GetAllSectionStatusByFormUidArgsFactory : (
  FormSectionUid,
  DbEnum<FormSectionStatus>
) -> GetAllSectionStatusByFormUid {
  override fun invoke(
    uid: FormSectionUid,
    status: DbEnum<FormSectionStatus>,
  ): GetAllSectionStatusByFormUid = GetAllSectionStatusByFormUid(uid, status)
}
