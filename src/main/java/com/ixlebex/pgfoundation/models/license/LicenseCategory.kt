/*
 * Serializable license categories, where each constant is read from and written as the capitalized
 * string in its @SerialName.
 */
package com.ixlebex.pgfoundation.models.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LicenseCategory {
    @SerialName("Build")
    BUILD,
    @SerialName("Collaborate")
    COLLABORATE,
    @SerialName("Unknown")
    UNKNOWN
}
