package com.ixlebex.android.forms.ui

import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.Dimens

object FormsDimens {
    val BorderXS = 1f.dp
    val BorderS = 2f.dp
    val Shadow = 2f.dp
    val CardElevation = Dimens.spacingXXS
    /**
     * This is twice the extra-extra-small spacing, so the padding is double CardElevation.
     */
    val CardPadding = (2f * Dimens.spacingXXS)
    /**
     * This is 16dp more than PdfThumbnailHeight (226 - 210 = 16).
     */
    val PdfThumbnailContainerHeight = 226f.dp
    /**
     * 150 by 210 is a 5:7 ratio, the same as the 100 by 140 carousel thumbnail.
     */
    val PdfThumbnailWidth = 150f.dp
    val PdfThumbnailHeight = 210f.dp
    val TemplateCarouselThumbnailWidth = 100f.dp
    val TemplateCarouselThumbnailHeight = 140f.dp
    val SignaturePadHeight = 328f.dp
    val WeatherIconWidth = 72f.dp
    val WeatherIconHeight = 72f.dp
    val WeatherPrecipitationIconWidth = 14f.dp
    val WeatherPrecipitationIconHeight = 14f.dp
    val AppleWeatherLogoWidth = 80f.dp
    val WeatherWarningIconWidth = 16f.dp
    val WeatherWarningIconHeight = 16f.dp
    val ReferenceIconHeight = 16f.dp
    val FormInstanceItemVertical = Dimens.spacingXS
    val FormInstanceItemHorizontal = Dimens.spacingXS
    val RemoveReferenceHeight = 60f.dp
    val statusListItemMinHeight = 24f.dp
}
