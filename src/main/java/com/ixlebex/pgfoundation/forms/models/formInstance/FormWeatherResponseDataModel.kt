/*
 * Bundles one daily weather summary with three hourly readings, for AM, noon and PM.
 */
package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel

/**
 * All four parts are non-null, so a daily summary and every hourly slot must be supplied together.
 */
data class FormWeatherResponseDataModel(
    val daily: FormWeatherDailyModel,
    val hourlyWeatherAM: FormWeatherHourlyModel,
    val hourlyWeatherNoon: FormWeatherHourlyModel,
    val hourlyWeatherPM: FormWeatherHourlyModel,
)
