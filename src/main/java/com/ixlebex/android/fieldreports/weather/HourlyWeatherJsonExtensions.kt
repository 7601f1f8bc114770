/*
 * Converts a parsed hourly weather JSON object into a Room entity by copying each field across
 * unchanged, and tags the result with the optional provider argument, which is stored as null when
 * omitted.
 */
package com.ixlebex.android.fieldreports.weather

import com.ixlebex.android.io.json.fieldreports.weather.HourlyWeatherJson
import com.ixlebex.android.room.entities.HourlyWeatherEntity

fun HourlyWeatherJson.mapToEntity(provider: String? = null): HourlyWeatherEntity {
    return HourlyWeatherEntity(
        id = id,
        weatherId = weatherId,
        windSpeedMph = windSpeedMph,
        temperatureFarenheit = temperatureFarenheit,
        hour = hour,
        createdAt = createdAt,
        updatedAt = updatedAt,
        fetchedAt = fetchedAt,
        summaryKey = summaryKey,
        windBearingKey = windBearingKey,
        windBearingSpeedMph = windBearingSpeedMph,
        humidity = humidity,
        provider = provider
    )
}
