/*
 * Holds the same three fields as GetAllAssignee, a section uid with assignee id and type, as a
 * distinct type.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

data class GetAssignee(
  val uid: FormSectionUid,
  val assignee_id: String,
  val assignee_type: DbEnum<FormAssigneeType>
)
