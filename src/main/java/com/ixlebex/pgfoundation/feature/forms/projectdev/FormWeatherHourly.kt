/*
 * Holds one hourly weather row, linked to a daily row through dailyId, with every reading
 * nullable. The nested Adapter groups the converters between the two enum-key columns and their
 * stored strings.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

data class FormWeatherHourly(
    val id: Long,
    val dailyId: Long,
    val hour: String?,
    val summaryKey: DbEnum<FormWeatherSummaryKey>?,
    val temperatureFarenheit: Double?,
    val windSpeedMph: Double?,
    val windBearing: Double?,
    val windBearingKey: DbEnum<FormWeatherWindBearingKey>?,
    val humidity: Double?,
) {
    /**
     * Supplies one String-backed ColumnAdapter for each of the two DbEnum columns.
     */
    class Adapter(
        val summaryKeyAdapter: ColumnAdapter<DbEnum<FormWeatherSummaryKey>, String>,
        val windBearingKeyAdapter: ColumnAdapter<DbEnum<FormWeatherWindBearingKey>, String>
    )
}
