/*
 * Draws a full-width single row holding a small spinning progress ring followed by a localized
 * weather-loading message, both centered vertically and packed to the start. The caller's modifier
 * applies only to the outer row. The text builds its own modifier, so the caller cannot change the
 * text's size or padding.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun WeatherLoadingBanner(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so the row spans its parent even when
    // the caller passes only padding or other modifiers.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AlloyProgressIndicator.AlloyProgressIndicatorRing(
            size = AlloyProgressIndicatorRingSize.S
        )
        // weight(1f) gives the text all the width left after the ring, so a long message wraps
        // within the row instead of pushing the ring aside. The start and end padding keep a gap
        // between the text and the ring and between the text and the row's end.
        AlloyText.AlloyTextView(
            stringResource(R.string.acc_weather_loading_message),
            style = AlloyTextStyle.body,
            textAlign = TextAlign.Left,
            color = AlloyTextColor.primary,
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.spacingXS, end = Dimens.spacingXS)
        )
    }
}

/**
 * Renders the banner with the default modifier inside AlloyPreviewTheme for the IDE preview.
 */
@Preview
@Composable
private fun WeatherLoadingBannerPreview() {
    AlloyPreviewTheme {
        WeatherLoadingBanner()
    }
}
