/*
 * Passes the visibility flag and weatherModel of a SetWeatherDetails action to a
 * WeatherDetailsViewModel. Other SetAction subtypes throw ClassCastException.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class SetWeatherDetailsAction(private val setAction: SetAction) : (WeatherDetailsViewModel) -> Unit {
    override fun invoke(it: WeatherDetailsViewModel) {
        it.setWeatherDetails((setAction as SetAction.SetWeatherDetails).isVisible, setAction.weatherModel)
    }
}
