/*
 * Packs seven decoded user values into a GetFormUsersByTemplateUidWithSections, keeping the order
 * and nullability of GetFormUsersRowMapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

internal object GetFormUsersWithSectionsRowMapper: (
    UserUid,
    String?,
    OxygenUid,
    String?,
    CompanyUid?,
    String?,
    Long
) -> GetFormUsersByTemplateUidWithSections {
    /**
     * autodeskId sits between firstName and lastName, so positional callers must pass arguments in
     * exactly this order.
     */
    override fun invoke(
        uid: UserUid,
        firstName: String?,
        autodeskId: OxygenUid,
        lastName: String?,
        userCompanyId: CompanyUid?,
        internalEmail: String?,
        timestamp: Long
    ): GetFormUsersByTemplateUidWithSections = GetFormUsersByTemplateUidWithSections(
        uid,
        firstName,
        autodeskId,
        lastName,
        userCompanyId,
        internalEmail,
        timestamp
    )
}
