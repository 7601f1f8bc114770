/*
 * Describes a form section as seen by one user, including the assignee's name and whether that
 * user is the assignee, and decides whether the section is editable.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormSectionUid

data class FormSectionScopedModel(
  val uid: FormSectionUid,
  val status: FormSectionStatus,
  val assigneeId: String,
  val assigneeType: FormAssigneeType,
  val assigneeName: String?,
  val isAssignedToCurrentUser: Boolean
) {
  fun getIsEditable(hasTemplateManagerPermission: Boolean): Boolean {
    // Status must be INCOMPLETE, so COMPLETE or UNDEFINED gives false even with the permission.
    // For example, INCOMPLETE, not assigned, with the permission gives true.
    return status == FormSectionStatus.INCOMPLETE &&
        (isAssignedToCurrentUser || hasTemplateManagerPermission)
  }
}
