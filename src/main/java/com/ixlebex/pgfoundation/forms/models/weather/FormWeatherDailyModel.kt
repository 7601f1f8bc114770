/*
 * Holds one day's weather record with its source, summary, precipitation kind and fetch time.
 */
package com.ixlebex.pgfoundation.forms.models.weather

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class FormWeatherDailyModel(
    val id: Long,
    val provider: FormWeatherProvider,
    val summaryKey: FormWeatherSummaryKey,
    val precipitationType: FormWeatherPrecipitationType,
    val fetchedAt: AbsoluteDateTime,
    val accumulationInches: Double?,
)
