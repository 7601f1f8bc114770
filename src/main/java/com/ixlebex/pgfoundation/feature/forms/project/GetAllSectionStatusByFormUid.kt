/*
 * Pairs a form section uid with its status alone, leaving out the assignee and audit fields.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

data class GetAllSectionStatusByFormUid(
  val uid: FormSectionUid,
  val status: DbEnum<FormSectionStatus>
)
