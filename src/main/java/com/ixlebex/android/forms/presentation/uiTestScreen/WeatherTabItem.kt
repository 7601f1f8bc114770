/*
 * Renders the form weather UI inside a test container and picks which weather model to show from
 * the display state index set by WeatherStateSelector. Only the loaded branch uses the daily and
 * hourly models and the locale override; the other states show fixed models.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.weather.Weather

import java.util.Locale

import kotlinx.collections.immutable.toImmutableList

/**
 * A Scrollable item containing a weather UI.
 *
 * @param weatherDisplayState The weather display state
 * @param dailyWeatherDisplayModel A daily weather display model
 * @param hourlyWeatherDisplayModels A row of the hourly weather display models
 * @param localeOverride The locale override
 */
@Composable
public fun LazyItemScope.WeatherTabItem(
    weatherDisplayState: MutableIntState,
    dailyWeatherDisplayModel: MutableState<DailyWeatherDisplayModel>,
    hourlyWeatherDisplayModels: MutableState<List<HourlyWeatherDisplayModel>>,
    localeOverride: MutableIntState,
) {
    UiTestContainer(
        name = "Form Weather"
    ) {
        // Index 3, or any value outside 0 to 2, falls through to the data-not-available state.
        when (weatherDisplayState.intValue) {
            0 -> {
                // The hourly list is converted to an immutable list each time this branch
                // recomposes.
                Weather(
                    weatherDisplayModel = WeatherDisplayModel.WeatherData(
                        dailyWeatherDisplayModel = dailyWeatherDisplayModel.value,
                        hourlyWeatherDisplayModels = hourlyWeatherDisplayModels.value.toImmutableList()
                    ),
                    locale = when (localeOverride.intValue) {
                        // Override values follow the LocaleOverride classes: 1 from
                        // LocaleOverrideUs gives US, 2 from LocaleOverrideCanada gives Canada, and
                        // 0 from LocaleOverrideReset passes null.
                        1 -> Locale.US
                        2 -> Locale.CANADA
                        else -> null
                    }
                )
            }

            // These branches pass no locale, so the override has no effect on them.
            1 -> {
                Weather(
                    weatherDisplayModel = WeatherDisplayModel.NoInternetConnection
                )
            }

            2 -> {
                Weather(
                    weatherDisplayModel = WeatherDisplayModel.LoadingData
                )
            }

            else -> {
                Weather(
                    weatherDisplayModel = WeatherDisplayModel.WeatherDataNotAvailable
                )
            }
        }
    }
}
