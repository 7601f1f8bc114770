/*
 * Carries one weather reading keyed by id and linked to a parent record through dailyId.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

/**
 * Only id and dailyId are required; hour, summary, temperature, wind and humidity may each be
 * null, so readers must handle absent values.
 */
data class GetById(
    val id: Long,
    val hour: String?,
    val dailyId: Long,
    val summaryKey: DbEnum<FormWeatherSummaryKey>?,
    val temperatureFarenheit: Double?,
    val windSpeedMph: Double?,
    val windBearing: Double?,
    val windBearingKey: DbEnum<FormWeatherWindBearingKey>?,
    val humidity: Double?
)
