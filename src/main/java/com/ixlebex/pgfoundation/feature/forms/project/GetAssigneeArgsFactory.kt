/*
 * Builds a GetAssignee from a section uid, an assignee id and an assignee type. It keeps the order
 * in which GetAssigneeCursorMapper reads the columns, so it fits as that mapper's function.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

internal object GetAssigneeArgsFactory : (
  FormSectionUid,
  String,
  DbEnum<FormAssigneeType>
) -> GetAssignee {
  override fun invoke(
    uid_: FormSectionUid,
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
  ): GetAssignee = GetAssignee(uid_, assignee_id, assignee_type)
}
