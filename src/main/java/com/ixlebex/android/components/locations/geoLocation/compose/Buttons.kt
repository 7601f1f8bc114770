/*
 * Two stateless floating map buttons built from Alloy widgets. The my-location button switches
 * icon and tint with the live-location flag and can overlay an error badge. The compass button
 * turns its icon against the map angle and labels it with a cardinal letter. All values come in as
 * parameters, and taps go back through onClick.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NearMe as OutlinedNearMe
import androidx.compose.material.icons.rounded.NearMe
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.fab.AlloyFABDefaultColors
import com.ixlebex.alloy.compose.widget.fab.AlloyFab
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

@Composable
fun MyLocationButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    showErrorIndicator: Boolean,
    showLiveLocationIndicator: Boolean,
) {
    // Filled icon while live location is shown, outlined otherwise
    val (iconPainter, colorDrawable) =
        if (showLiveLocationIndicator) {
            rememberVectorPainter(Icons.Rounded.NearMe) to AlloyTheme.colors.tertiary_12_500
        } else {
            rememberVectorPainter(Icons.Outlined.OutlinedNearMe) to AlloyTheme.colors.tertiary_07_900
        }

    // Later Box children draw on top, so the badge added after the FAB sits over its top-left
    // corner. The FAB's small inner padding lets the badge overlap its edge.
    Box(
        modifier = modifier.padding(Dimens.spacingS),
        contentAlignment = Alignment.TopStart
    ) {
        AlloyFab.AlloyFloatActionButton(
            onClick = onClick,
            modifier = Modifier.padding(Dimens.spacingXXS),
            icon = iconPainter,
            colors = AlloyFABDefaultColors.colors(
                AlloyTheme.colors.tertiary,
                AlloyTheme.colors.tertiary_07_100,
                contentColor = colorDrawable
            )
        )
        // Show an error indicator on the location button
        if (showErrorIndicator) {
            // A 20dp circular badge with a bold "i". wrapContentHeight centers the text vertically
            // inside the fixed size.
            AlloyText.AlloyTextView(
                text = "i",
                modifier = Modifier
                    .size(20.dp)
                    .background(
                        color = AlloyTheme.colors.tertiary_08_500,
                        shape = CircleShape
                    )
                    .wrapContentHeight(),
                style = AlloyTextStyle.bodyBold,
                color = AlloyTextColor.contrast,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The label is chosen from 360 minus angle, and the first matching range wins. An angle of 90
 * gives 270, which falls in 225..315 and shows E. An angle of 0 gives 360, which matches no range
 * and takes the else branch, N. A boundary value such as 135 takes the earlier branch, W.
 */
@Composable
fun MapCompassButton(
    modifier: Modifier = Modifier,
    angle: Float,
    onClick: () -> Unit,
) {
    // Cardinal letter for the direction the map is turned to
    val action = when (360 - angle) {
        in 315f..45f -> "N"
        in 45f..135f -> "W"
        in 135f..225f -> "S"
        in 225f..315f -> "E"
        else -> "N"
    }

    // A fixed 40dp square in which the FAB fills the area and the icon and letter are centered
    // over it in draw order.
    Box(
        modifier = modifier.size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        AlloyFab.AlloyFloatActionButton(
            onClick = onClick,
            modifier = Modifier.fillMaxSize()
        )

        // Rotating by the negative angle turns the icon against the map's rotation. A null
        // description marks the icon as decorative.
        AlloyImage.AlloyImageView(
            imageResId = R.drawable.map_compass_icon,
            modifier = Modifier.rotate(-angle),
            contentDescription = null,
        )

        // Drawn last, so the letter stays above the rotated icon.
        AlloyText.AlloyTextView(
            text = action,
            style = AlloyTextStyle.bodyBold,
            color = AlloyTextColor.contrast
        )
    }
}
