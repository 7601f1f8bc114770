/*
 * Read-only record of one company: uid, name and a Long permissions mask are required, while the
 * member group id and image URL may be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid

data class GetFormCompaniesByTemplateUid(
    val uid: CompanyUid,
    val name: String,
    val memberGroupId: OxygenUid?,
    val imageUrl: String?,
    val permissionsMask: Long
)
