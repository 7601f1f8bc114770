/*
 * Renders one hourly forecast as a row: a left column with the formatted forecast time above a
 * summary icon, and a right column with the summary text followed by temperature, wind speed and
 * humidity lines. Each detail line follows the same steps: format the value, or use the lowercased
 * "unavailable" string when it is null; insert it into a header string resource; then bold the
 * text from the placeholder's position to the end with an annotated string. The preview runs the
 * same composable inside the preview theme with sample data from a parameter provider.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import com.ixlebex.android.forms.ui.formatters.UnitFormatter
import com.ixlebex.android.forms.ui.formatters.WeatherFormatter
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import java.time.LocalTime
import java.util.Locale

/**
 *
 * This composable presents an individual hourly forecast
 *
 * @param key The weather summary for this forecast
 * @param temperatureFarenheit The temperature in farenheit
 * @param windSpeedMph The wind speed in miles per hour
 * @param humidityPercent The humidity as a percentage
 * @param forecastTime The local time the forecast is for
 * @param locale The [Locale] of the device
 * @param formattingMethod The [UnitFormatter.FormattingMethod] specifying how to format numerical values in the view
 *
 */
@Composable
fun HourlyWeatherItem(
    key: FormWeatherSummaryKey?,
    temperatureFarenheit: Double?,
    windSpeedMph: Double?,
    humidityPercent: Double?,
    forecastTime: LocalTime?,
    locale: Locale,
    formattingMethod: UnitFormatter.FormattingMethod,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Time and weather summary
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When forecastTime is null the headline shows an empty string, but the padding below
            // it is still applied.
            AlloyText.AlloyTextView(
                text = forecastTime?.let {
                    // The inner it is the formatter returned by
                    // FormDateTimeFormatter.defaultTimeFormatter(), so the outer it is unused and
                    // forecastTime is formatted directly.
                    FormDateTimeFormatter.defaultTimeFormatter().let {
                        forecastTime.format(it)
                    }
                } ?: "",
                modifier = Modifier.padding(bottom = Dimens.spacingXXS),
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Left,
            )

            // Weather summary graphic
            AlloyImage.AlloyImageView(
                imageResId = WeatherFormatter.getSummaryIconResId(key),
                modifier = Modifier
                    .height(FormsDimens.weatherIconHeight)
                    .width(FormsDimens.weatherIconWidth),
            )
        }

        // Spacer
        Spacer(modifier = Modifier.width(Dimens.spacingS))

        // Weather details
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingXXS),
            horizontalAlignment = Alignment.Start,
        ) {
            // Weather summary
            AlloyText.AlloyTextView(
                text = stringResource(WeatherFormatter.getSummaryTextResId(key)),
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Left,
            )

            // UnitFormatter converts the Fahrenheit reading into the locale's units, shaped by
            // formattingMethod; a null reading becomes the unavailable text, which still goes
            // through the same header and bold styling.
            val temperatureValue = temperatureFarenheit?.let {
                UnitFormatter.temperatureInLocaleUnits(temperatureFarenheit, locale = locale, formattingMethod = formattingMethod)
            } ?: stringResource(R.string.acc_weather_unavailable_lowercased)
            // The placeholder index is read from the unformatted template, and formatting leaves
            // the text before it unchanged, so the value starts at the same offset. For example, a
            // template "Temp: %s" gives index 6, and "Temp: 72°" is bolded from 6 to 9.
            val tempCentralSpacePos = stringResource(R.string.acc_weather_temperature_header).indexOf("%s")
            val tempString = stringResource(R.string.acc_weather_temperature_header, temperatureValue)
            // The bold span runs to the full formatted length, so it covers the inserted value and
            // any template text after the placeholder.
            val tempAnnotatedString = buildAnnotatedString {
                append(tempString)
                addStyle(
                    style = AlloyTextStyle.headLineBold.toSpanStyle(),
                    start = tempCentralSpacePos,
                    end = tempString.length,
                )
            }
            // The headline style and secondary color apply to the whole line, and the bold span is
            // layered on top of them.
            AlloyText.AlloyTextView(
                text = tempAnnotatedString,
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.Left,
            )

            // Wind speed
            val windSpeedValue = windSpeedMph?.let {
                // Wind speed goes through the same conversion as temperature, from miles per hour
                // into locale units, with the same unavailable fallback for null.
                UnitFormatter.milesPerHourInLocaleUnits(windSpeedMph, locale = locale, formattingMethod = formattingMethod)
            } ?: stringResource(R.string.acc_weather_unavailable_lowercased)
            // The offset is found the same way as for temperature, by locating "%s" in the raw
            // wind speed template.
            val windSpeedCenteralSpacePos = stringResource(R.string.acc_weather_wind_speed_header).indexOf("%s")
            val windSpeedString = stringResource(R.string.acc_weather_wind_speed_header, windSpeedValue)
            val windSpeedAnnotatedString = buildAnnotatedString {
                append(windSpeedString)
                addStyle(
                    style = AlloyTextStyle.headLineBold.toSpanStyle(),
                    start = windSpeedCenteralSpacePos,
                    end = windSpeedString.length,
                )
            }
            AlloyText.AlloyTextView(
                text = windSpeedAnnotatedString,
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.Left,
            )

            // Humidity
            val humidityValue = humidityPercent?.let {
                (humidityPercent.times(100)).toInt()
            } ?: stringResource(R.string.acc_weather_unavailable_lowercased)
            // humidityPercent is treated as a fraction: it is multiplied by 100 and truncated by
            // toInt, so 0.456 shows as 45. Because the fallback is a String, humidityValue is
            // either an Int or a String. This header's placeholder is "%d".
            val humidityCentralSpacePos = stringResource(R.string.acc_weather_humidity_header).indexOf("%d")
            // The header expects a number; the "unavailable" text has to go through a string placeholder
            val humidityString = if (humidityValue is Int) {
                // The Int goes straight into the resource's "%d" placeholder.
                stringResource(R.string.acc_weather_humidity_header, humidityValue)
            } else {
                // Passing a String to "%d" would throw IllegalFormatConversionException, so the
                // template switches to "%s". Both placeholders are two characters long, so the
                // bold start index found above stays correct.
                stringResource(R.string.acc_weather_humidity_header).replace("%d", "%s").format(humidityValue)
            }
            // Both humidity branches produce a plain String, so the annotated string is built and
            // styled the same way as the other two lines.
            val humidityAnnotatedString = buildAnnotatedString {
                append(humidityString)
                addStyle(
                    style = AlloyTextStyle.headLineBold.toSpanStyle(),
                    start = humidityCentralSpacePos,
                    end = humidityString.length,
                )
            }
            AlloyText.AlloyTextView(
                text = humidityAnnotatedString,
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.Left,
            )
        }
    }
}

/**
 * The preview renders once for each Data value supplied by
 * HourlyWeatherItemPreviewParameterProvider.
 */
@Preview
@Composable
private fun HourlyWeatherItemPreview(
    @PreviewParameter(HourlyWeatherItemPreviewParameterProvider::class) data: HourlyWeatherItemPreviewParameterProvider.Data,
) {
    AlloyPreviewTheme {
        // The current context supplies the resources that LocalizedStrings uses to build unit
        // text, so the preview formats values as the app does on a device.
        val context = LocalContext.current
        // The locale comes from each preview sample rather than from the device, so one preview
        // run can show several unit systems.
        HourlyWeatherItem(
            key = data.summaryKey,
            temperatureFarenheit = data.temperatureFarenheit,
            windSpeedMph = data.windSpeedMph,
            humidityPercent = data.humidityPercent,
            forecastTime = data.forecastTime,
            locale = data.locale,
            formattingMethod = UnitFormatter.FormattingMethod.LocalizedStrings(context.resources),
        )
    }
}
