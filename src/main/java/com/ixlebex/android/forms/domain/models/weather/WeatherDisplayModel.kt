/*
 * Represents the weather display's state: either daily and hourly data loaded together, or one of
 * three states with no data, for loading, data not available, or no internet connection.
 */
package com.ixlebex.android.forms.domain.models.weather

import kotlinx.collections.immutable.ImmutableList

sealed class WeatherDisplayModel {
    data class WeatherData(
        val dailyWeatherDisplayModel: DailyWeatherDisplayModel,
        val hourlyWeatherDisplayModels: ImmutableList<HourlyWeatherDisplayModel>
    ) : WeatherDisplayModel()
    data object LoadingData : WeatherDisplayModel()
    data object WeatherDataNotAvailable : WeatherDisplayModel()
    data object NoInternetConnection : WeatherDisplayModel()
}
