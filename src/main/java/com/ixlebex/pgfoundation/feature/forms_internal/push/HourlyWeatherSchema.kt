/*
 * Holds one hourly weather record for kotlinx.serialization, with temperature, wind and humidity
 * readings plus three timestamps that are encoded through ISO8601DateTimeSerializer. A nested
 * object keeps the JSON key names as constants.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class HourlyWeatherSchema(
    val id : Int,
    val hour : String,
    val temp : Float,
    val windSpeed : Float,
    val windBearing : Int,
    val humidity : Float,
    @Serializable(ISO8601DateTimeSerializer::class)
    val fetchedAt : AbsoluteDateTime,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt : AbsoluteDateTime,
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt : AbsoluteDateTime
) {

    companion object {
        internal object JsonKeys {
            const val id = "id"
            const val hour = "hour"
            const val temp = "temp"
            const val windSpeed = "windSpeed"
            const val windBearing = "windBearing"
            const val humidity = "humidity"
            const val fetchedAt = "fetchedAt"
            const val createdAt = "createdAt"
            const val updatedAt = "updatedAt"
        }
    }
}
