/*
 * Lists the precipitation kinds a weather payload can report, each decoded from a lowercase JSON
 * string.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class WeatherKitPrecipitationType {
    @SerialName("clear")
    CLEAR,

    @SerialName("rain")
    RAIN,

    @SerialName("snow")
    SNOW,

    @SerialName("sleet")
    SLEET,

    @SerialName("hail")
    HAIL,

    @SerialName("mixed")
    MIXED,

    /**
     * The string "precipitation" decodes to UNKNOWN.
     */
    @SerialName("precipitation")
    UNKNOWN
}
