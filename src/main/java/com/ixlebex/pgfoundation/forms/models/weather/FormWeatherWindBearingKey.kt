package com.ixlebex.pgfoundation.forms.models.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The compass direction the wind of an hourly weather entry comes from. Wire values are the
 * compass abbreviations ("NE"); like the other weather enums, UNKNOWN is "Unknown". Stored by
 * constant name.
 */
@Serializable
enum class FormWeatherWindBearingKey {
    N,
    NE,
    E,
    SE,
    S,
    SW,
    W,
    NW,
    @SerialName("Unknown")
    UNKNOWN,
}
