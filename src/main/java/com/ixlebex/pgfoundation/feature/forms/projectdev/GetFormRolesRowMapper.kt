/*
 * Packs four decoded role values into a GetFormRolesByTemplateUid in the order they arrive,
 * passing a null memberGroupId through unchanged.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid

internal object GetFormRolesRowMapper: (
    RoleUid,
    String,
    OxygenUid?,
    Long
) -> GetFormRolesByTemplateUid {
    override fun invoke(
        uid: RoleUid,
        name: String,
        memberGroupId: OxygenUid?,
        timestamp: Long
    ): GetFormRolesByTemplateUid = GetFormRolesByTemplateUid(
        uid,
        name,
        memberGroupId,
        timestamp
    )
}
