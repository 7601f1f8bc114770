/*
 * Renders a daily-weather configurator in a lazy list row, reading the current model from the
 * state and writing each edit back through DailyWeatherUpdate.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel

@Composable
fun LazyItemScope.DailyWeatherItem(
  state: MutableState<DailyWeatherDisplayModel>
) {
  DailyWeatherConfigurator(
      dailyWeatherDisplayModel = state.value,
      onDailyWeatherDisplayModelChange = state::DailyWeatherUpdate,
  )
}
