/*
 * Supplies sample weather states to Compose previews, each paired with a locale. The six values
 * cover loading, no connection and data not available, then three weather-data cases. Those cases
 * combine a rain or snow daily summary with one shared list of hourly rows.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Locale

import kotlinx.collections.immutable.toImmutableList

internal class WeatherPreviewParameterProvider : PreviewParameterProvider<WeatherPreviewParameterProvider.Data> {

    /**
     * A fixed timestamp makes every preview show the same update time on every run.
     */
    private val updatedAt = LocalDateTime.of(2021, 1, 15, 12, 47)

    private val dailyWeatherDisplayModelRain = DailyWeatherDisplayModel(
        provider = FormWeatherProvider.WEATHERKIT,
        precipitationType = FormWeatherPrecipitationType.RAIN,
        precipitationAccumulationInches = 1.6,
        updatedAt = updatedAt.toInstant(ZoneOffset.UTC)
    )

    /**
     * copy keeps the provider and update time of the rain model and changes only the precipitation
     * type and amount.
     */
    private val dailyWeatherModelSnow =
        dailyWeatherDisplayModelRain.copy(precipitationType = FormWeatherPrecipitationType.SNOW, precipitationAccumulationInches = 6.6)

    /**
     * Three rows at 7:00, 12:00 and 16:00 with distinct summary keys, temperatures, humidity and
     * wind values, so each hourly entry is easy to tell apart in a preview.
     */
    private val hourlyWeatherDisplayModels = listOf(
        HourlyWeatherDisplayModel(summaryKey = FormWeatherSummaryKey.RAIN, temperatureFarenheit = 60.0, humidity = 10.0, windSpeedMph = 0.1, hour = LocalTime.of(7, 0)),
        HourlyWeatherDisplayModel(summaryKey = FormWeatherSummaryKey.CLEAR, temperatureFarenheit = 80.0, humidity = 20.0, windSpeedMph = 0.2, hour = LocalTime.of(12, 0)),
        HourlyWeatherDisplayModel(summaryKey = FormWeatherSummaryKey.SNOW, temperatureFarenheit = 0.0, humidity = 30.0, windSpeedMph = 0.3, hour = LocalTime.of(16, 0)),
    )

    /**
     * The getter builds a fresh sequence on each access. The same rain data appears under both US
     * and CANADA, so the two previews differ only by locale. Snow appears only under CANADA.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(WeatherDisplayModel.LoadingData, Locale.US),
            Data(WeatherDisplayModel.NoInternetConnection, Locale.US),
            Data(WeatherDisplayModel.WeatherDataNotAvailable, Locale.US),
            Data(WeatherDisplayModel.WeatherData(dailyWeatherDisplayModelRain, hourlyWeatherDisplayModels.toImmutableList()), Locale.US),
            Data(WeatherDisplayModel.WeatherData(dailyWeatherDisplayModelRain, hourlyWeatherDisplayModels.toImmutableList()), Locale.CANADA),
            Data(WeatherDisplayModel.WeatherData(dailyWeatherModelSnow, hourlyWeatherDisplayModels.toImmutableList()), Locale.CANADA),
        )

    /**
     * Bundles the display model with the locale to render it in, because a preview parameter
     * provider hands over one value per preview.
     */
    data class Data(val weatherDisplayModel: WeatherDisplayModel, val locale: Locale)
}
