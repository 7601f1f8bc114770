/*
 * License status values whose serial names mix forms, so input must match them exactly, for
 * example the spaced "grace period" and "export control" and the camel-case "exceededLimit".
 */
package com.ixlebex.pgfoundation.models.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LicenseStatus {
    @SerialName("active")
    ACTIVE,
    @SerialName("expiring")
    EXPIRING,
    @SerialName("expired")
    EXPIRED,
    @SerialName("grace period")
    GRACE_PERIOD,
    @SerialName("export control")
    EXPORT_CONTROL,
    @SerialName("missing")
    MISSING,
    @SerialName("exceededLimit")
    EXCEEDED_LIMIT,
    @SerialName("unknown")
    UNKNOWN
}
