/*
 * Renders the weather section of a form instance from a WeatherDisplayModel state. The Weather
 * composable picks one layout per state: a loading banner, one of two invalid banners with
 * localized header and body text, or, for real data, a daily summary, a divider, a wrapping grid
 * of hourly items and a last-updated caption. One locale and one set of localized unit strings are
 * resolved up front and shared by the summary and every hourly item. WeatherPreview draws the
 * composable for each sample state inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import com.ixlebex.android.forms.ui.formatters.UnitFormatter
import java.time.format.FormatStyle
import java.util.Locale

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Weather(weatherDisplayModel: WeatherDisplayModel, modifier: Modifier = Modifier, locale: Locale? = null) {
    // The parameter shadows itself here, so a null argument falls back to
    // LocaleProvider.currentLocaleOrDefault and everything below uses one non-null locale.
    val locale = locale ?: LocaleProvider.currentLocaleOrDefault
    val currentContext = LocalContext.current

    // Built once per composition from the current context's resources and handed to both the
    // summary and each hourly item, so they use the same localized strings.
    val localizedStrings = UnitFormatter.FormattingMethod.LocalizedStrings(currentContext.resources)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (weatherDisplayModel) {
            is WeatherDisplayModel.LoadingData -> {
                // The child gets a fresh Modifier; the caller's modifier is applied only to the
                // enclosing Column.
                WeatherLoadingBanner(Modifier)
            }
            is WeatherDisplayModel.NoInternetConnection -> {
                WeatherInvalidBanner(
                    headerText = stringResource(R.string.acc_no_internet_connection),
                    bodyText = stringResource(R.string.acc_connect_to_the_internet_for_updated_weather),
                    modifier = Modifier,
                )
            }
            is WeatherDisplayModel.WeatherDataNotAvailable -> {
                WeatherInvalidBanner(
                    headerText = stringResource(R.string.acc_weather_data_unavailable),
                    bodyText = stringResource(R.string.acc_weather_data_unavailable_call_to_action),
                    modifier = Modifier,
                )
            }
            is WeatherDisplayModel.WeatherData -> {
                // The daily model feeds the summary here and supplies the updatedAt timestamp for
                // the caption at the bottom.
                val dailyWeatherDisplayModel = weatherDisplayModel.dailyWeatherDisplayModel
                WeatherSummary(
                    provider = dailyWeatherDisplayModel.provider,
                    type = dailyWeatherDisplayModel.precipitationType,
                    precipitationAccumulationInches = dailyWeatherDisplayModel.precipitationAccumulationInches,
                    locale = locale,
                    formattingMethod = localizedStrings,
                )
                AlloyDivider.AlloyHorizontalDivider()
                Spacer(modifier = Modifier.height(Dimens.spacingM))
                // Hourly items wrap onto further rows when they don't fit the full width;
                // SpaceBetween spreads the items within each row, and spacingM separates the rows.
                FlowRow(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalArrangement = Arrangement.spacedBy(Dimens.spacingM),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // One item per hourly model, in list order; an empty list leaves the row
                    // empty, while the divider and caption still show.
                    weatherDisplayModel.hourlyWeatherDisplayModels.forEach { hourlyWeatherDisplayModel ->
                        HourlyWeatherItem(
                            key = hourlyWeatherDisplayModel.summaryKey,
                            temperatureFarenheit = hourlyWeatherDisplayModel.temperatureFarenheit,
                            windSpeedMph = hourlyWeatherDisplayModel.windSpeedMph,
                            humidityPercent = hourlyWeatherDisplayModel.humidity,
                            forecastTime = hourlyWeatherDisplayModel.hour,
                            locale = locale,
                            formattingMethod = localizedStrings,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(Dimens.spacingM))
                // The formatter is given only a LONG date style, so how the time part is shown
                // depends on FormDateTimeFormatter's defaults.
                val lastUpdatedWeatherAt = FormDateTimeFormatter.defaultDateTimeFormatter(
                    dateStyle = FormatStyle.LONG,
                ).format(weatherDisplayModel.dailyWeatherDisplayModel.updatedAt)
                // The formatted timestamp is passed as the format argument of the weather_updated
                // string resource.
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.weather_updated, lastUpdatedWeatherAt),
                    style = AlloyTextStyle.caption,
                    color = AlloyTextColor.primary,
                    textAlign = TextAlign.Left,
                )
            }
            else -> {}
        }
    }
}

/**
 * Renders Weather in light and dark themes for each sample state; no locale is passed, so the
 * default-locale fallback is used.
 */
@Composable
@PreviewLightDark
private fun WeatherPreview(
    @PreviewParameter(WeatherPreviewParameterProvider::class) data: WeatherPreviewParameterProvider.Data,
) {
    AlloyPreviewTheme {
        Weather(weatherDisplayModel = data.weatherDisplayModel)
    }
}
