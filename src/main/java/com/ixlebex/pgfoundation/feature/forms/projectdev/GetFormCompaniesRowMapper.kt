/*
 * Packs five decoded company values into a GetFormCompaniesByTemplateUid in the same order;
 * memberGroupId and description may be null and pass through as they are.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid

internal object GetFormCompaniesRowMapper: (
    CompanyUid,
    String,
    OxygenUid?,
    String?,
    Long
) -> GetFormCompaniesByTemplateUid {
    override fun invoke(
        uid: CompanyUid,
        name: String,
        memberGroupId: OxygenUid?,
        description: String?,
        timestamp: Long
    ): GetFormCompaniesByTemplateUid = GetFormCompaniesByTemplateUid(
        uid,
        name,
        memberGroupId,
        description,
        timestamp
    )
}
