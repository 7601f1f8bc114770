/*
 * Holds a smaller form section view with status and assignee, plus an optional assignee name and a
 * flag for whether the current user is assigned.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * assigneeName can be null even though assignee_id is always a non-null String.
 */
data class GetByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
  val uid: FormSectionUid,
  val status: DbEnum<FormSectionStatus>,
  val assignee_id: String,
  val assignee_type: DbEnum<FormAssigneeType>,
  val assigneeName: String?,
  val isAssignedToCurrentUser: Boolean
)
