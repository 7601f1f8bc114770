/*
 * Maps daily and hourly weather records between entities holding DbEnum fields and the weather
 * models, filling each missing enum with a fixed default when reading. The reverse conversions
 * wrap enums back into DbEnum.Value. dailyId, hour and the numeric readings are copied unchanged
 * in both directions.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

/**
 * A provider that is null, or whose enumValue() yields null, becomes DARKSKY. summaryKey falls
 * back to CONDITIONS_NOT_KNOWN and precipitationType to UNKNOWN in the same way, so the model
 * never gets null for these three.
 */
internal fun FormWeatherDaily.toFormWeatherDailyModel() = FormWeatherDailyModel(
    id = this.id,
    provider = this.provider?.enumValue() ?: FormWeatherProvider.DARKSKY,
    summaryKey = this.summaryKey?.enumValue() ?: FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN,
    precipitationType = this.precipitationType?.enumValue() ?: FormWeatherPrecipitationType.UNKNOWN,
    fetchedAt = this.fetchedAt,
    accumulationInches = this.accumulationInches
)

/**
 * provider may be null in the model and stays null here. summaryKey and precipitationType are
 * wrapped directly, so a default filled in on read is written back as a real value.
 */
internal fun FormWeatherDailyModel.toFormWeatherDaily() = FormWeatherDaily(
    id = this.id,
    provider = this.provider?.let { DbEnum.Value(it) },
    summaryKey = DbEnum.Value(this.summaryKey),
    precipitationType = DbEnum.Value(this.precipitationType),
    fetchedAt = this.fetchedAt,
    accumulationInches = this.accumulationInches
)

/**
 * summaryKey falls back to CONDITIONS_NOT_KNOWN and windBearingKey to UNKNOWN. windBearing,
 * humidity and the other numbers pass through with no range check or unit conversion.
 */
internal fun FormWeatherHourly.toFormWeatherHourlyModel() = FormWeatherHourlyModel(
    id = this.id,
    dailyId = this.dailyId,
    hour = this.hour,
    summaryKey = this.summaryKey?.enumValue() ?: FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN,
    temperatureFarenheit = this.temperatureFarenheit,
    windSpeedMph = this.windSpeedMph,
    windBearing = this.windBearing,
    windBearingKey = this.windBearingKey?.enumValue() ?: FormWeatherWindBearingKey.UNKNOWN,
    humidity = this.humidity
)

/**
 * A null summaryKey or windBearingKey stays null in the entity, but reading it back through
 * toFormWeatherHourlyModel turns it into that field's default.
 */
internal fun FormWeatherHourlyModel.toFormWeatherHourly() = FormWeatherHourly(
    id = this.id,
    dailyId = this.dailyId,
    hour = this.hour,
    summaryKey = this.summaryKey?.let { DbEnum.Value(it) },
    temperatureFarenheit = this.temperatureFarenheit,
    windSpeedMph = this.windSpeedMph,
    windBearing = this.windBearing,
    windBearingKey = this.windBearingKey?.let { DbEnum.Value(it) },
    humidity = this.humidity
)
