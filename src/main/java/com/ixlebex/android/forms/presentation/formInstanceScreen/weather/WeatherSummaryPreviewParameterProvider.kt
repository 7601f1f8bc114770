/*
 * Supplies fixed sample inputs for Compose previews of a weather summary: the preview tooling
 * reads values and renders one preview per Data element. The four samples combine the two weather
 * providers with snow or rain amounts in inches under US and Canadian locales.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import java.util.Locale

internal class WeatherSummaryPreviewParameterProvider : PreviewParameterProvider<WeatherSummaryPreviewParameterProvider.Data> {
    /**
     * This is a getter, so each access builds a fresh sequence. The DARKSKY rain sample of 8.94
     * inches repeats under both locales, so those two previews differ only in locale.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                provider = FormWeatherProvider.WEATHERKIT,
                precipitationType = FormWeatherPrecipitationType.SNOW,
                precipitationAccumulationInches = 4.23,
                locale = Locale.US
            ),
            Data(
                provider = FormWeatherProvider.DARKSKY,
                precipitationType = FormWeatherPrecipitationType.RAIN,
                precipitationAccumulationInches = 8.94,
                locale = Locale.US
            ),
            Data(
                provider = FormWeatherProvider.WEATHERKIT,
                precipitationType = FormWeatherPrecipitationType.SNOW,
                precipitationAccumulationInches = 1.0,
                locale = Locale.CANADA
            ),
            Data(
                provider = FormWeatherProvider.DARKSKY,
                precipitationType = FormWeatherPrecipitationType.RAIN,
                precipitationAccumulationInches = 8.94,
                locale = Locale.CANADA
            )
        )

    /**
     * Type and amount are nullable, yet none of the four samples passes null.
     */
    data class Data(
        val provider: FormWeatherProvider,
        val precipitationType: FormWeatherPrecipitationType?,
        val precipitationAccumulationInches: Double?,
        val locale: Locale
    )
}
