/*
 * Company summary holding an integer member count, an optional member group id and an imageUrl
 * that defaults to null.
 */
package com.ixlebex.pgfoundation.feature.admin.models.company

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid

public data class CompanyListModel(
    val uid: CompanyUid, // individual company uid
    val name: String,
    val memberGroupId: OxygenUid?,
    val imageUrl: String? = null,
    val members: Int
)
