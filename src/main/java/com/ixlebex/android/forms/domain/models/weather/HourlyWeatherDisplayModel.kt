/*
 * Holds one hour's weather for display: a summary key, temperature in Fahrenheit, wind speed in
 * mph, humidity and the clock hour, each of which may be null.
 */
package com.ixlebex.android.forms.domain.models.weather

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import java.time.LocalTime

data class HourlyWeatherDisplayModel(
    val summaryKey: FormWeatherSummaryKey?,
    val temperatureFarenheit: Double?,
    val windSpeedMph: Double?,
    val humidity: Double?,
    val hour: LocalTime?
)
