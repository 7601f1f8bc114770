/*
 * Maps an hourly weather model for display, copying its readings and parsing its hour text with
 * LocalTime.parse, so text like "14:00" becomes 14:00 and malformed text throws.
 */
@file:JvmName("HourlyWeatherDisplayModelKt")

package com.ixlebex.android.forms.domain.models.weather

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import java.time.LocalTime

fun FormWeatherHourlyModel.toDisplayModel() = HourlyWeatherDisplayModel(
    summaryKey = summaryKey,
    temperatureFarenheit = temperatureFarenheit,
    windSpeedMph = windSpeedMph,
    humidity = humidity,
    hour = LocalTime.parse(hour)
)
