/*
 * Replaces the held daily model wholesale; DailyWeatherItem passes it as the configurator's change
 * callback.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel

internal fun MutableState<DailyWeatherDisplayModel>.DailyWeatherUpdate(
  it: DailyWeatherDisplayModel
) {
  this.value = it
}
