/*
 * Draws one row that summarizes a form's precipitation: an icon chosen by precipitation type, a
 * headline reading "type: amount", and an attribution that depends on the weather provider. The
 * amount arrives in inches and is turned into locale units by UnitFormatter, using the locale and
 * formatting method the caller passes in. The preview at the end runs the same composable with
 * data from a preview parameter provider at three font scales, so the layout can be checked with
 * very large text.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.android.forms.ui.formatters.UnitFormatter
import com.ixlebex.android.forms.ui.formatters.WeatherFormatter
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import java.util.Locale

/**
 * The opt-in is needed for the UrlAnnotation type and the addUrlAnnotation call used in the
 * WEATHERKIT attribution below.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun WeatherSummary(
    provider: FormWeatherProvider,
    type: FormWeatherPrecipitationType?,
    precipitationAccumulationInches: Double?,
    modifier: Modifier = Modifier,
    locale: Locale,
    formattingMethod: UnitFormatter.FormattingMethod
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gets a fixed height and width from FormsDimens, so its size does not change
        // with the text, plus a small gap before the text.
        AlloyImage.AlloyIconView(
            WeatherFormatter.getPrecipTypeIconResId(type),
            modifier = Modifier
                .padding(end = Dimens.spacingXS)
                .height(FormsDimens.weatherPrecipitationIconHeight)
                .width(FormsDimens.weatherPrecipitationIconWidth)
        )
        // Both the icon and this title come from WeatherFormatter, which maps the precipitation
        // type, possibly null, to a resource id.
        val precipTypeTitle = stringResource(WeatherFormatter.getPrecipTypeTextResId(type))
        // A missing accumulation is formatted as 0.0, so the headline always shows an amount: null
        // gives the same text as an accumulation of zero inches.
        val inches = UnitFormatter.inchesInLocaleUnits(
            length = precipitationAccumulationInches ?: 0.0,
            locale = locale,
            formattingMethod = formattingMethod
        )
        // The weight of 1f lets the text take whatever width the icon and the attribution leave,
        // which keeps the attribution at the end of the row. Long text wraps inside that width
        // rather than pushing the attribution off the row.
        AlloyText.AlloyTextView(text = "$precipTypeTitle: $inches",
            modifier = Modifier
                .weight(1f)
                .padding(end = Dimens.spacingXS),
            textAlign = TextAlign.Left,
            style = AlloyTextStyle.headline,
            color = AlloyTextColor.primary
        )

        // Only WEATHERKIT and DARKSKY add an attribution. Any other provider leaves just the icon
        // and the text in the row.
        when (provider) {
            FormWeatherProvider.WEATHERKIT -> {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AlloyImage.AlloyIconView(
                        iconResId = R.drawable.apple_weather_logo,
                        tint = AlloyTint.gray,
                        modifier = Modifier
                            .width(FormsDimens.appleWeatherLogoWidth)
                            .padding(
                                start = Dimens.spacingXS,
                                end = Dimens.spacingXS
                            )
                    )
                    // The link text is one underlined span in the interactive color, and a URL
                    // annotation is attached to it.
                    ClickableText(
                        text = buildAnnotatedString {
                            pushStyle(
                                SpanStyle(
                                    color = AlloyTextColor.interactive.color(
                                        enabled = true
                                    ).value,
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                            append(stringResource(id = R.string.weather_provider_view_sources))
                            // pop ends the underline style after the label. The annotation is
                            // added after the append, so length is the length of the whole label,
                            // and the link covers every character from 0 to the end.
                            pop()
                            addUrlAnnotation(
                                UrlAnnotation("https://weatherkit.apple.com/legal-attribution.html"),
                                0,
                                length
                            )
                        }
                    ) { }
                }
            }
            FormWeatherProvider.DARKSKY -> {
                // The provider name is a separate string resource that is passed in as the format
                // argument of the "powered by" string.
                AlloyText.AlloyTextView(
                    text = stringResource(
                        id = R.string.powered_by_dark_sky,
                        stringResource(id = R.string.weather_provider_dark_sky)
                    ),
                    style = AlloyTextStyle.caption,
                    color = AlloyTextColor.primary
                )
            }
            else -> {
            }
        }
    }
}

/**
 * Three previews are declared: the default scale, and font scales of 2 and 3.
 */
@Preview(name = "xxx-large font", fontScale = 3f)
@Preview(name = "x-large font", fontScale = 2f)
@Preview
@Composable
private fun WeatherSummaryPreview(
    @PreviewParameter(WeatherSummaryPreviewParameterProvider::class) data: WeatherSummaryPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // The formatting method is built from the preview context's resources, so the amount
        // appears as localized unit strings.
        WeatherSummary(
            provider = data.provider,
            type = data.precipitationType,
            precipitationAccumulationInches = data.precipitationAccumulationInches,
            locale = data.locale,
            formattingMethod = UnitFormatter.FormattingMethod.LocalizedStrings(LocalContext.current.resources)
        )
    }
}
