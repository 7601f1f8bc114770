/*
 * Holds one license record as decoded by kotlinx.serialization, with the enum-like fields wrapped
 * in WireEnum and the two optional timestamps read by ISO8601DateTimeSerializer; toBuildLicense
 * turns it into a database License row.
 */
package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.models.license.LicenseCategory
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present in the input; only expiration and
 * reauthorize may be null.
 */
@Serializable
class LicenseJson(
    val allowTrial: Boolean,
    val authorized: Boolean,
    val category: WireEnum<LicenseCategory>,
    val currentValue: Int,
    @Serializable(with = ISO8601DateTimeSerializer::class) val expiration: AbsoluteDateTime?,
    val featureKey: WireEnum<LicenseKey>,
    val limitValue: Int,
    val productType: WireEnum<LicenseProductType>,
    @Serializable(with = ISO8601DateTimeSerializer::class) val reauthorize: AbsoluteDateTime?,
    val status: WireEnum<LicenseStatus>,
    val type: WireEnum<LicenseType>
)
