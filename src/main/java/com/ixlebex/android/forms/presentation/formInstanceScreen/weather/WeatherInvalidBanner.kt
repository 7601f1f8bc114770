/*
 * Draws a weather warning banner: a red warning icon beside a headline, a horizontal divider, and
 * body text below, all left-aligned and full width. Both strings come from the caller, and the
 * private preview renders the banner in light and dark themes with data from a preview parameter
 * provider.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens

/**
 * Caller-supplied header and body strings are shown unchanged, and modifier applies to the outer
 * column.
 */
@Composable
fun WeatherInvalidBanner(
    headerText: String,
    bodyText: String,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so the banner takes the full available
    // width whatever that modifier sets.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keeps the icon and the headline on one line, centered vertically against each other.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon size comes from FormsDimens rather than the shared Dimens, and its red tint
            // marks the banner as a warning.
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_warning,
                modifier = Modifier
                    .width(FormsDimens.weatherWarningIconWidth)
                    .height(FormsDimens.weatherWarningIconHeight),
                tint = AlloyTint.red,
            )

            // weight(1f) gives the headline all the row width left after the icon, so a long
            // header wraps instead of pushing the icon out; the start padding keeps a gap from the
            // icon.
            AlloyText.AlloyTextView(
                text = headerText,
                style = AlloyTextStyle.headline,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Left,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimens.spacingXS),
            )
        }
        AlloyDivider.AlloyHorizontalDivider()
        // wrapContentHeight lets the body grow to however many lines the text needs across the
        // full width.
        AlloyText.AlloyTextView(
            text = bodyText,
            style = AlloyTextStyle.body,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Left,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        )
    }
}

/**
 * PreviewLightDark renders each provided data item twice, once in the light theme and once in the
 * dark theme.
 */
@PreviewLightDark
@Composable
private fun WeatherInvalidBannerPreview(
    @PreviewParameter(WeatherInvalidBannerPreviewParameterProvider::class)
    data: WeatherInvalidBannerPreviewParameterProvider.Data,
) {
    AlloyPreviewTheme {
        WeatherInvalidBanner(
            headerText = data.headerText,
            bodyText = data.bodyText,
        )
    }
}
