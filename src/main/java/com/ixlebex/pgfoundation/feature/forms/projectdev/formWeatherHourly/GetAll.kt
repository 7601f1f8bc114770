/*
 * Holds one hourly weather row with the same fields as the FormWeatherHourly table; id and dailyId
 * are non-null to match that table's NOT NULL columns, and every other field may be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev.formWeatherHourly

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

data class GetAll (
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
