/*
 * Immutable record of a role's uid, name, optional member group id and Long permissions mask.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid

data class GetFormRolesByTemplateUid(
    val uid: RoleUid,
    val name: String,
    val memberGroupId: OxygenUid?,
    val permissionsMask: Long
)
