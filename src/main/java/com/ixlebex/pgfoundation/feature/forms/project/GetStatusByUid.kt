/*
 * Holds just a form section's uid and status, the same two fields as
 * GetOtherSectionStatusByFormUid.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

data class GetStatusByUid(
  val uid: FormSectionUid,
  val status: DbEnum<FormSectionStatus>
)
