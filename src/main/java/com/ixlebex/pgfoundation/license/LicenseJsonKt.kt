/*
 * Maps a decoded LicenseJson onto the database License row, converting each WireEnum with
 * toDbEnum.
 */
@file:JvmName("LicenseJsonKt")

package com.ixlebex.pgfoundation.license

import com.ixlebex.pgfoundation.sqldelight.global.License
import com.ixlebex.pgfoundation.utility.toDbEnum

fun LicenseJson.toBuildLicense() : License {
    // Arguments are positional, so this order must follow License's constructor, not LicenseJson's
    // field order.
    return License(
        featureKey.toDbEnum(),
        status.toDbEnum(),
        authorized,
        allowTrial,
        category.toDbEnum(),
        currentValue,
        expiration,
        limitValue,
        productType.toDbEnum(),
        reauthorize,
        type.toDbEnum()
    )
}
