/*
 * Maps the lowercase precipitation strings clear, rain, snow and sleet in serialized data to enum
 * constants, one per value.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DarkSkyPrecipitationType {
    @SerialName("clear")
    CLEAR,

    @SerialName("rain")
    RAIN,

    @SerialName("snow")
    SNOW,

    @SerialName("sleet")
    SLEET
}
