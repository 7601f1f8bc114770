/*
 * Associates a role uid with an optional name, an optional member group uid, and that role's form
 * template permissions.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid

data class FormTemplateRoleModel(
    val roleUid: RoleUid,
    val name: String?,
    val memberGroupUid: OxygenUid?,
    val formTemplatePermissions: FormTemplatePermissions
)
