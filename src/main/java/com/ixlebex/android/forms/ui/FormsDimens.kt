/*
 * Collects fixed dp sizes for the forms screens: border and shadow widths, card spacing, and width
 * and height pairs for thumbnails, the signature pad, and the weather and reference icons. A few
 * values come from the shared Dimens spacing scale instead of literals, so they follow any change
 * to that scale.
 */
package com.ixlebex.android.forms.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.ixlebex.alloy.compose.widget.ui.Dimens

object FormsDimens {
    val borderXS = 1f.dp
    val borderS = 2f.dp
    val shadow = 2f.dp
    val cardElevation = Dimens.spacingXXS
    /**
     * Twice spacingXXS, computed with the Dp times operator, so the card padding always stays
     * double cardElevation.
     */
    val cardPadding = (2f * Dimens.spacingXXS)
    val pdfThumbnailContainerHeight = 226f.dp
    val pdfThumbnailWidth = 150f.dp
    val pdfThumbnailHeight = 210f.dp
    val templateCarouselThumbnailWidth = 100f.dp
    val templateCarouselThumbnailHeight = 140f.dp
    val signaturePadHeight = 328f.dp
    val weatherIconWidth = 72f.dp
    val weatherIconHeight = 72f.dp
    val weatherPrecipitationIconWidth = 14f.dp
    val weatherPrecipitationIconHeight = 14f.dp
    val appleWeatherLogoWidth = 80f.dp
    val weatherWarningIconWidth = 16f.dp
    val weatherWarningIconHeight = 16f.dp
    val referenceIconHeight = 16f.dp
    val formInstanceItemVertical = Dimens.spacingXS
    val formInstanceItemHorizontal = Dimens.spacingXS
    val removeReferenceHeight = 60f.dp
    val statusListItemMinHeight = 24f.dp
}
