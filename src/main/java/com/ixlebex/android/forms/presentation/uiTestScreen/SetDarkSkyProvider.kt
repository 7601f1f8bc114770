/*
 * Switches the held daily model to the DarkSky provider by copy, setting precipitationType to null
 * and keeping every other field; WeatherProviderItem calls it on click.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider

internal fun MutableState<DailyWeatherDisplayModel>.SetDarkSkyProvider() {
  this.value = this.value.copy(
      provider = FormWeatherProvider.DARKSKY,
      precipitationType = null
  )
}
