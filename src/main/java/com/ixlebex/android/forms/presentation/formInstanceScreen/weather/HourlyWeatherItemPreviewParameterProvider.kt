/*
 * Provides fixed sample inputs for Compose previews of an hourly weather item, and each element of
 * values becomes one rendered preview. A US base sample is varied through copy to change the
 * summary key, temperature, wind, humidity, forecast time and locale. The later entries cover the
 * not-known conditions key and a null summary with a null forecast time.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import java.time.LocalTime
import java.util.Locale
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class HourlyWeatherItemPreviewParameterProvider : PreviewParameterProvider<HourlyWeatherItemPreviewParameterProvider.Data> {

    /**
     * Preview input for one hourly item; every weather field is nullable so previews can show
     * missing data, while locale is always set.
     */
    data class Data(
        val summaryKey: FormWeatherSummaryKey?,
        val temperatureFarenheit: Double?,
        val windSpeedMph: Double?,
        val humidityPercent: Double?,
        val forecastTime: LocalTime?,
        val locale: Locale,
    )

    private val header = "Header"
    private val value = "Value content"

    private val sampleData: Data = Data(
        summaryKey = FormWeatherSummaryKey.CLEAR,
        temperatureFarenheit = 100.0,
        windSpeedMph = 60.0,
        humidityPercent = 0.52,
        forecastTime = LocalTime.of(7, 0),
        locale = Locale.US,
    )

    /**
     * The getter builds a new six-entry sequence on each read: the base sample, then rain at
     * 13:00, then the base sample in Canada, then rain at 50 degrees in Canada, then unknown
     * conditions, then a null summary and time.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            sampleData,
            sampleData.copy(
                summaryKey = FormWeatherSummaryKey.RAIN,
                windSpeedMph = 20.0,
                humidityPercent = 0.78,
                forecastTime = LocalTime.of(13, 0),
            ),
            sampleData.copy(
                locale = Locale.CANADA,
            ),
            Data(
                summaryKey = FormWeatherSummaryKey.RAIN,
                temperatureFarenheit = 50.0,
                windSpeedMph = 20.0,
                humidityPercent = 0.78,
                forecastTime = LocalTime.of(13, 0),
                locale = Locale.CANADA,
            ),
            sampleData.copy(
                summaryKey = FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN,
                temperatureFarenheit = 50.0,
                windSpeedMph = 20.0,
                humidityPercent = 0.78,
                forecastTime = LocalTime.of(13, 0),
                locale = Locale.CANADA,
            ),
            sampleData.copy(
                summaryKey = null,
                temperatureFarenheit = 50.0,
                windSpeedMph = 20.0,
                humidityPercent = 0.78,
                forecastTime = null,
                locale = Locale.CANADA,
            ),
        )
}
