/*
 * Replaces the hourly entry at index i in a state-held list.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel

internal fun MutableState<List<HourlyWeatherDisplayModel>>.HourlyWeatherUpdate(
  i: Int,
  hourlyWeatherDisplayModel: HourlyWeatherDisplayModel
) {
  // Copies, edits and reassigns the list so the write goes through the state setter rather than
  // changing the old list in place; an index outside 0 until size throws
  // IndexOutOfBoundsException.
  this.value = this.value
      .toMutableList()
      .apply {
        this[i] = hourlyWeatherDisplayModel
      }
}
