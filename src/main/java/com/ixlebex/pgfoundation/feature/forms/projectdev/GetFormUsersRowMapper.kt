/*
 * Packs seven decoded user values into a GetFormUsersByTemplateUid in the same order; uid,
 * autodeskId and timestamp are non-null, while the names, company id and email may be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

internal object GetFormUsersRowMapper: (
    UserUid,
    String?,
    OxygenUid,
    String?,
    CompanyUid?,
    String?,
    Long
) -> GetFormUsersByTemplateUid {
    override fun invoke(
        uid: UserUid,
        firstName: String?,
        autodeskId: OxygenUid,
        lastName: String?,
        userCompanyId: CompanyUid?,
        internalEmail: String?,
        timestamp: Long
    ): GetFormUsersByTemplateUid = GetFormUsersByTemplateUid(
        uid,
        firstName,
        autodeskId,
        lastName,
        userCompanyId,
        internalEmail,
        timestamp
    )
}
