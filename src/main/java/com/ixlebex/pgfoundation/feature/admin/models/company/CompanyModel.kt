/*
 * Company record with creation and update timestamps, an optional member group id and an imageUrl
 * that defaults to null.
 */
package com.ixlebex.pgfoundation.feature.admin.models.company

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class CompanyModel(
    val uid: CompanyUid,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime,
    val memberGroupId: OxygenUid?,
    val imageUrl: String? = null
)
