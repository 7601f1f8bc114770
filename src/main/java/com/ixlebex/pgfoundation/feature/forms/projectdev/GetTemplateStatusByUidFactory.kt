/*
 * Pairs a template uid with its decoded status in a GetTemplateStatusByUid. Its Function2 shape
 * matches the mapper that GetTemplateStatusByUidCursorMapper expects, so passing it there yields
 * typed rows.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

internal object GetTemplateStatusByUidFactory : Function2<FormTemplateUid, DbEnum<FormTemplateStatus>, GetTemplateStatusByUid> {
  override fun invoke(uid_: FormTemplateUid, status: DbEnum<FormTemplateStatus>): GetTemplateStatusByUid =
      GetTemplateStatusByUid(uid_, status)
}
