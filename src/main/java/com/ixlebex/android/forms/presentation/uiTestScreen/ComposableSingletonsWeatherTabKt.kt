/*
 * Holds sample composables that feed weather configurators. lambda_1 and lambda_2 are wrapped by
 * composableLambdaInstance; lambda_3 to lambda_5 are plain @Composable () -> Unit properties.
 * lambda_1 renders a dropdown item from the item it receives, and lambda_2 renders WeatherTab.
 * lambda_3 to lambda_5 call the daily and hourly configurators with fixed display models and empty
 * selection handlers. The wrapped fields use Function types with a Composer and an Int after their
 * own parameters, while the plain ones keep the source type. The two groups therefore cannot be
 * swapped without a cast like the one in UiTestContainer's lambda_2.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedTextFieldValue
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.collections.immutable.toImmutableList

/**
 * In lambda_1 below, the index, the item and its state colors come before the Composer and the
 * Int. Only the item is passed on, so the index and the colors have no effect on what it draws.
 */
object `ComposableSingletons$WeatherTabKt` {
    // <editor-fold: "Composable Singleton Lambdas" collapsed="5">

    internal val lambda_1: Function5<Any?, Any?, Any?, Composer, Int, Any?> = composableLambdaInstance(
        -961570813,
        false
    ) @Composable { index: Int, item: AlloyExposedTextFieldValue, colors: AlloyStateColors ->
        DropdownResponseContentItem(
            menuItem = item
        )
    }

    /**
     * lambda_3 below is a plain property, still initialized once with the object. It builds a
     * DailyWeatherDisplayModel at zero degrees Celsius, with its LocalDateTime converted to an
     * Instant at the UTC offset.
     */
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -931981972,
        false
    ) @Composable { WeatherTab() }

    // </editor-fold: "Composable Singleton Lambdas">

    internal val lambda_3: @Composable () -> Unit =
      {
        DailyWeatherConfigurator(
          weather = DailyWeatherDisplayModel(
            provider = FormWeatherProvider.WEATHERKIT,
            condition = FormWeatherPrecipitationType.CLEAR,
            temperatureCelsius = 0.0,
            timestamp = LocalDateTime.of(2021, 1, 15, 12, 47).toInstant(ZoneOffset.UTC),
          ),
          onDailyWeatherSelection = { },
        )
      }

    /**
     * The hourly model takes a LocalTime rather than an Instant, so this sample carries only a
     * time of day, 7:00, with no zone.
     */
    internal val lambda_4: @Composable () -> Unit =
      {
        HourlyWeatherConfigurator(
          weather = HourlyWeatherDisplayModel(
            condition = FormWeatherSummaryKey.RAIN,
            relativeHumidity = 60.0,
            precipitationPercentage = 10.0,
            precipitationIntensity = 0.1,
            timestamp = LocalTime.of(7, 0),
          ),
          onHourlyWeatherSelection = { },
        )
      }

    /**
     * The three samples run at 7:00, 12:00 and 16:00. Their precipitation percentages are 10, 20
     * and 30, and their intensities are 0.1, 0.2 and 0.3. The list is converted to an immutable
     * list before it is passed. The selection handler here takes two arguments and ignores both.
     */
    internal val lambda_5: @Composable () -> Unit =
      {
        HourlyWeathersConfigurator(
          weathers = listOf(
            HourlyWeatherDisplayModel(
              condition = FormWeatherSummaryKey.RAIN,
              relativeHumidity = 60.0,
              precipitationPercentage = 10.0,
              precipitationIntensity = 0.1,
              timestamp = LocalTime.of(7, 0),
            ),
            HourlyWeatherDisplayModel(
              condition = FormWeatherSummaryKey.CLEAR,
              relativeHumidity = 80.0,
              precipitationPercentage = 20.0,
              precipitationIntensity = 0.2,
              timestamp = LocalTime.of(12, 0),
            ),
            HourlyWeatherDisplayModel(
              condition = FormWeatherSummaryKey.SNOW,
              relativeHumidity = 0.0,
              precipitationPercentage = 30.0,
              precipitationIntensity = 0.3,
              timestamp = LocalTime.of(16, 0),
            ),
          ).toImmutableList(),
          onHourlyWeatherSelection = { _, _ -> },
        )
      }
}
