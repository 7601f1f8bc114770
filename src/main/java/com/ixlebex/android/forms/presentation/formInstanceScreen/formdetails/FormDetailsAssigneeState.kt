/*
 * Holds the inputs FormDetailsAssignee needs to render, hide or enable the assignee row.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel

data class FormDetailsAssigneeState(
    val userRoleCompanyDisplayModel: UserRoleCompanyDisplayModel?,
    val onAssigneeClick: () -> Unit,
    val isEditable: Boolean,
    val hasSectionAssignees: Boolean
)
