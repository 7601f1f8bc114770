/*
 * Builds a stored Company from the wire CompanyJson by copying each field across unchanged, with
 * no conversion or validation.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.company

import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.wire_internal.models.company.CompanyJson

internal fun CompanyJson.toCompany() = Company(
    uid = uid,
    name = name,
    createdAt = createdAt,
    updatedAt = updatedAt,
    memberGroupId = memberGroupId,
    imageUrl = imageUrl,
)
