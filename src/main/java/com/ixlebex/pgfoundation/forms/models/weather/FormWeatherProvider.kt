/*
 * Weather data sources, serialized under the lowercase names "weatherkit" and "darksky".
 */
package com.ixlebex.pgfoundation.forms.models.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormWeatherProvider {
    @SerialName("weatherkit")
    WEATHERKIT,
    @SerialName("darksky")
    DARKSKY
}
