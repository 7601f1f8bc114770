/*
 * Two composables for placing a marker on a map: a rounded banner showing the placement message,
 * and a 60dp marker built from three full-size images stacked in one Box, with the middle layer
 * tinted by a color resource the caller passes in.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.R

@Composable
fun PlacementToastMessage(modifier: Modifier = Modifier) {
    // Padding is applied before the background, so the top spacing stays transparent and the
    // rounded background only covers the text area.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .wrapContentSize()
            .padding(top = Dimens.spacingS)
            .background(
                color = AlloyTheme.colors.tertiary_07_900,
                shape = RoundedCornerShape(Dimens.spacingXS)
            )
    ) {
        // This inner padding insets the text from the edges of the rounded background.
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.geo_map_placement_toast_message),
            color = AlloyTextColor.contrast,
            style = AlloyTextStyle.headLineBold,
            modifier = Modifier.padding(Dimens.spacingS)
        )
    }
}

@Composable
fun PlacementFloatingAnnotation(
    modifier: Modifier = Modifier,
    annotationStatusColorRes: Int
) {
    // Bottom padding sits outside the 60dp size, so the Box is 120dp tall with the marker in its
    // top half; when the Box is centered on a point, the marker's bottom edge lands on that point.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .padding(bottom = 60.dp)
            .size(60.dp)
    ) {
        // Marker frame, drawn below the tinted fill and the check icon
        AlloyImage.AlloyImageView(
            imageResId = R.drawable.map_marker_frame,
            modifier = Modifier
                .fillMaxSize()
        )
        // The color resource is resolved here and turned into state colors that tint only the fill
        // layer.
        val colorFilter = AlloyStateColorsDefault.colors(colorResource(annotationStatusColorRes))
        AlloyImage.AlloyIconView(
            iconResId = R.drawable.map_marker_color,
            tint = colorFilter,
            modifier = Modifier
                .fillMaxSize()
        )
        // The check icon is added last, so it draws on top of the tinted fill.
        AlloyImage.AlloyImageView(
            imageResId = R.drawable.map_marker_check_icon,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
