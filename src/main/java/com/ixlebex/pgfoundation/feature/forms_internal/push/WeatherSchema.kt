/*
 * Holds one weather report for kotlinx serialization: summary precipitation, temperature range,
 * humidity and wind values, each paired with a unit string, plus a list of hourly entries.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key, including hourlyWeather, is absent.
 */
@Serializable
data class WeatherSchema(
    val provider: String,
    val summaryKey: String,
    val precipitationAccumulation: Float,
    val precipitationAccumulationUnit: String,
    val temperatureMin: Float,
    val temperatureMax: Float,
    val temperatureUnit: String,
    val humidity: Float,
    val windSpeed: Float,
    val windGust: Float,
    val speedUnit: String,
    val windBearing: Float,
    val hourlyWeather: List<HourlyWeatherSchema>,
) {
    companion object {
        /**
         * Each constant equals its property name, which is also the serialized key because no
         * property is renamed.
         */
        object JsonKeys {
            const val provider = "provider"
            const val summaryKey = "summaryKey"
            const val precipitationAccumulation = "precipitationAccumulation"
            const val precipitationAccumulationUnit = "precipitationAccumulationUnit"
            const val temperatureMin = "temperatureMin"
            const val temperatureMax = "temperatureMax"
            const val temperatureUnit = "temperatureUnit"
            const val humidity = "humidity"
            const val windSpeed = "windSpeed"
            const val windGust = "windGust"
            const val speedUnit = "speedUnit"
            const val windBearing = "windBearing"
            const val hourlyWeather = "hourlyWeather"
        }
    }
}
