/*
 * Lists how progress is measured. It has no string property, so its serialized name comes only
 * from @SerialName.
 */
package com.ixlebex.pgfoundation.domain.models.progressTracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProgressType {
    @SerialName("count")
    COUNT,

    @SerialName("binary")
    BINARY,

    @SerialName("measurement")
    MEASUREMENT,

    @SerialName("percent")
    PERCENT,

    /**
     * This wire name is capitalized, unlike the lowercase names above.
     */
    @SerialName("Unknown")
    UNKNOWN
}
