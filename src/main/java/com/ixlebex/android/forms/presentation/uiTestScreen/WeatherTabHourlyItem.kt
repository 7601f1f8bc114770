/*
 * Hands HourlyWeathersConfigurator an immutable snapshot of the state's hourly list, plus an
 * updater that writes edits back into that same state, so each edit recomposes with the new list.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun LazyItemScope.WeatherTabHourlyItem(
    hourlyWeatherDisplayModels: MutableState<List<HourlyWeatherDisplayModel>>
) {
    val weatherTabWeathers = hourlyWeatherDisplayModels.value.toImmutableList()
    val updater = remember {
        // Replaces the hourly weather at the given position
        { index: Int, hourlyWeather: HourlyWeatherDisplayModel ->
            hourlyWeatherDisplayModels.value = hourlyWeatherDisplayModels.value.toMutableList().also {
                // A new copied list is assigned instead of editing in place, so the state's value
                // changes and triggers recomposition; an index outside the list throws
                // IndexOutOfBoundsException.
                it[index] = hourlyWeather
            }
        }
    }

    HourlyWeathersConfigurator(weatherTabWeathers, updater)
}
