/*
 * Converts a parsed daily weather JSON record into a Room entity row, adding the caller's project
 * UID and weather ID. The constructor arguments are positional, so their order must match the
 * entity's constructor.
 */
package com.ixlebex.android.fieldreports.weather

import com.ixlebex.android.io.json.fieldreports.weather.DailyWeatherJson
import com.ixlebex.android.room.entities.DailyWeatherEntity

fun DailyWeatherJson.mapToEntity(projectUid: String, weatherId: Int): DailyWeatherEntity {
    return DailyWeatherEntity(
        projectUid,
        humidity,
        precipType,
        precipIntensityKey,
        precipProbability,
        precipAccumulation,
        fetchedAt,
        tempMin,
        tempMax,
        summaryKey,
        weatherId,
        windSpeed,
        windBearingKey,
        provider,
    )
}
