/*
 * Immutable state for the weather section, which is hidden with no model by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.weather.WeatherLayoutModel

data class WeatherDetails(
    val isVisible: Boolean = false,
    val weatherModel: WeatherLayoutModel? = null
)
