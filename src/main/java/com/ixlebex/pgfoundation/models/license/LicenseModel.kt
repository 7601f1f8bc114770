/*
 * Holds one license's state: its feature key, category, status, type and product type, plus
 * current and limit counts, trial and authorization flags, and optional expiration and reauthorize
 * times.
 */
package com.ixlebex.pgfoundation.models.license

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class LicenseModel(
    val featureKey: LicenseKey,
    val allowTrial: Boolean,
    val authorized: Boolean,
    val category: LicenseCategory,
    val currentValue: Int,
    val expiration: AbsoluteDateTime?,
    val limitValue: Int,
    val status: LicenseStatus,
    val productType: LicenseProductType,
    val reauthorize: AbsoluteDateTime?,
    val type: LicenseType
)
