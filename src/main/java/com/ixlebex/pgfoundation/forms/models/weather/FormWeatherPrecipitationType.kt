/*
 * Precipitation kinds, serialized under PascalCase names such as "FreezingRain" for FREEZING_RAIN,
 * unlike the lowercase names of the layout and provider enums.
 */
package com.ixlebex.pgfoundation.forms.models.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormWeatherPrecipitationType {
    @SerialName("Clear")
    CLEAR,
    @SerialName("Rain")
    RAIN,
    @SerialName("Snow")
    SNOW,
    @SerialName("Sleet")
    SLEET,
    @SerialName("Hail")
    HAIL,
    @SerialName("Mixed")
    MIXED,
    @SerialName("FreezingRain")
    FREEZING_RAIN,
    @SerialName("Unknown")
    UNKNOWN,
}
