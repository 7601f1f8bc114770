/*
 * Maps a weather pair, the same type FormWeatherEffectObservable emits, to a
 * SetDailyAndHourlyWeather action. The daily Optional goes through toNullable, and the hourly list
 * passes on unchanged, even when empty.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import com.ixlebex.pgfoundation.utility.Optional

internal object DailyAndHourlyWeatherToAction :
    (Pair<Optional<FormWeatherDailyModel>, List<FormWeatherHourlyModel>>) -> FormInstanceScreenViewModel.Action {
    override fun invoke(pair: Pair<Optional<FormWeatherDailyModel>, List<FormWeatherHourlyModel>>): FormInstanceScreenViewModel.Action {
        val (dailyWeatherOptional, hourlyWeatherList) = pair
        return FormInstanceScreenViewModel.Action.SetDailyAndHourlyWeather(
            dailyWeatherOptional.toNullable(),
            hourlyWeatherList
        )
    }
}
