/*
 * Packs a section uid, an assignee id and an assignee type into a GetAllAssignee, in the order
 * GetAllAssigneeCursorMapper reads them, so it fits as that mapper's function.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

internal object GetAllAssigneeArgsFactory : (
  FormSectionUid,
  String,
  DbEnum<FormAssigneeType>
) -> GetAllAssignee {
  override fun invoke(
    uid: FormSectionUid,
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
  ): GetAllAssignee = GetAllAssignee(uid, assignee_id, assignee_type)
}
