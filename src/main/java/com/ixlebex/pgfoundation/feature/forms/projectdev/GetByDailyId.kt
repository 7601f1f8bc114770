/*
 * Holds one row of weather readings linked to a daily record through dailyId. Apart from id and
 * dailyId, every field is nullable, so callers must handle readings that are absent.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

data class GetByDailyId(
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
