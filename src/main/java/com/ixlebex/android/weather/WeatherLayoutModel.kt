/*
 * Lists the states the weather screen can take: loading, no connection, no data, or a day's
 * weather with its sorted hourly entries.
 */
package com.ixlebex.android.weather

import com.ixlebex.android.room.entities.DailyWeatherEntity
import com.ixlebex.android.room.entities.HourlyWeatherEntity

sealed class WeatherLayoutModel {
    object LoadingData : WeatherLayoutModel()
    object NoInternetConnection : WeatherLayoutModel()
    object WeatherDataNotAvailable : WeatherLayoutModel()

    data class WeatherUiModel(
            val dailyWeather: DailyWeatherEntity,
            val hourlyWeathersSorted: List<HourlyWeatherEntity>
    ) : WeatherLayoutModel()
}
