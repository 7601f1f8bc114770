/*
 * Carries a form section uid with its assignee id and type, a narrower value than GetAll holds.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

data class GetAllAssignee(
  val uid: FormSectionUid,
  val assignee_id: String,
  val assignee_type: DbEnum<FormAssigneeType>
)
