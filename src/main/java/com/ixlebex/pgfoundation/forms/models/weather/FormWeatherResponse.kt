/*
 * A weather result is either Success, holding one daily model plus AM, noon and PM hourly models,
 * or Failure carrying a message.
 */
package com.ixlebex.pgfoundation.forms.models.weather

internal sealed class FormWeatherResponse {
    data class Success(
        val daily: FormWeatherDailyModel,
        val hourlyWeatherAM: FormWeatherHourlyModel,
        val hourlyWeatherNoon: FormWeatherHourlyModel,
        val hourlyWeatherPM: FormWeatherHourlyModel
    ) : FormWeatherResponse()

    data class Failure(val message: String) : FormWeatherResponse()
}
