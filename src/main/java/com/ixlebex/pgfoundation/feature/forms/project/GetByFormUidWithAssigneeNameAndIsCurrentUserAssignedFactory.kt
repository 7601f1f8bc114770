/*
 * Builds a GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned value from six decoded column
 * values. Each argument goes to the constructor unchanged and in the same order. Because it is a
 * Function6 with the same parameter types as
 * GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedMapper's lambda, it can be passed as that
 * mapper's row conversion.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal object GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedFactory :
    Function6<FormSectionUid, DbEnum<FormSectionStatus>, String, DbEnum<FormAssigneeType>, String?, Boolean, GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned> {
  public override operator fun invoke(
    uid: FormSectionUid,
    status: DbEnum<FormSectionStatus>,
    assignee_id: String,
    assignee_type: DbEnum<FormAssigneeType>,
    assignee_name: String?,
    isCurrentUserAssigned: Boolean
  ): GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned =
      GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
      uid,
  status,
  assignee_id,
  assignee_type,
  assignee_name,
  isCurrentUserAssigned
  )
}
