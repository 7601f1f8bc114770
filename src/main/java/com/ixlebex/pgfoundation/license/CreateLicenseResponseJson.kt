/*
 * Serialized shape of a license-creation response, wrapping exactly one license.
 */
package com.ixlebex.pgfoundation.license

import kotlinx.serialization.Serializable

@Serializable
internal class CreateLicenseResponseJson(
    val license: LicenseJson
)
