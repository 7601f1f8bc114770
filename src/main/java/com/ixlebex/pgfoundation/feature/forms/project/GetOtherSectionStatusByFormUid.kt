/*
 * Pairs a form section's uid with its status; these are the only two fields the value holds.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

data class GetOtherSectionStatusByFormUid(
  val uid: FormSectionUid,
  val status: DbEnum<FormSectionStatus>
)
