/*
 * License type values read from lowercase serial names, from none through temp and trial to paid,
 * with unknown as a separate value.
 */
package com.ixlebex.pgfoundation.models.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LicenseType {
    @SerialName("none")
    NONE,
    @SerialName("temp")
    TEMP,
    @SerialName("trial")
    TRIAL,
    @SerialName("paid")
    PAID,
    @SerialName("unknown")
    UNKNOWN
}
