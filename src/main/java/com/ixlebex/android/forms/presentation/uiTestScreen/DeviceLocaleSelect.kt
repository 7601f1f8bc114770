/*
 * Selects the device-locale option, which WeatherLocaleItem marks with value 0.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableIntState

internal fun MutableIntState.DeviceLocaleSelect() {
  this.value = 0
}
