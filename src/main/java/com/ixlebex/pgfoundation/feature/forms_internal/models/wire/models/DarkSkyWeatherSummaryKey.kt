/*
 * Maps lowercase weather summary keys in serialized data to enum constants, one constant per
 * listed string.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DarkSkyWeatherSummaryKey {
    @SerialName("clear")
    CLEAR,

    /**
     * The wire name is hyphenated while the constant uses an underscore, so decoding goes by this
     * string.
     */
    @SerialName("partly-cloudy")
    PARTLY_CLOUDY,

    @SerialName("snow")
    SNOW,

    @SerialName("sleet")
    SLEET,

    @SerialName("wind")
    WIND,

    @SerialName("fog")
    FOG,

    @SerialName("cloudy")
    CLOUDY,

    @SerialName("rain")
    RAIN
}
