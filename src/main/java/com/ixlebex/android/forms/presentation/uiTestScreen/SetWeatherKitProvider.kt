/*
 * Switches the held daily model to the WeatherKit provider by copy, keeping other fields and
 * setting precipitationType to CLEAR.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider

internal fun MutableState<DailyWeatherDisplayModel>.SetWeatherKitProvider() {
  // Runs on every click, so choosing WeatherKit again also resets any earlier precipitation type
  // to CLEAR.
  this.value = this.value.copy(
      provider = FormWeatherProvider.WEATHERKIT,
      precipitationType = FormWeatherPrecipitationType.CLEAR
  )
}
