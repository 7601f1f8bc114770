/*
 * Holds an hourly weather reading whose fields, apart from id and dailyId, are all nullable, so
 * any may be absent.
 */
package com.ixlebex.pgfoundation.forms.models.weather

data class FormWeatherHourlyModel(
    val id: Long,
    val dailyId: Long,
    val hour: String?,
    val summaryKey: FormWeatherSummaryKey?,
    val temperatureFarenheit: Double?,
    val windSpeedMph: Double?,
    val windBearing: Double?,
    val windBearingKey: FormWeatherWindBearingKey?,
    val humidity: Double?,
)
