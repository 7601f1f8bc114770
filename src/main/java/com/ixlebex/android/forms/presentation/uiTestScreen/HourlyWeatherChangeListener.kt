package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel

/**
 * A [HourlyWeatherDisplayModel] change listener for some indexed item
 *
 * @property onHourlyWeatherDisplayModelChangeIndexed A callback to run on weather updates [HourlyWeatherDisplayModel]s
 * @property page Item index in hourly forecast
 */
private class HourlyWeatherChangeListener(
    val onHourlyWeatherDisplayModelChangeIndexed: (Int, HourlyWeatherDisplayModel) -> Unit,
    val page: Int,
) : (HourlyWeatherDisplayModel) -> Unit {
    /**
     * Adds the stored page index to each update, so one indexed callback can serve every hourly
     * forecast item.
     */
    override fun invoke(it: HourlyWeatherDisplayModel) {
        onHourlyWeatherDisplayModelChangeIndexed(page, it)
    }
}
