/*
 * Draws a popup for a map marker: a dark rounded bar holding two action buttons, with a small
 * triangle pointing down under it, shown and hidden with animation on a visibility flag.
 * MarkerWindow lays out the bar and the triangle and hands its two callbacks to the private button
 * helper. The divider and triangle helpers only draw. No state is kept here, because the caller
 * owns isVisible and decides what each click does.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

@Composable
fun MarkerWindow(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onMoveClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // The padding stays in place while the window is hidden, so the space it reserves does not
    // change with isVisible.
    val offsetHeight = 156.dp //to push the window above the map marker

    Box(
        modifier = modifier.padding(
            bottom = offsetHeight
        )
    ) {
        // On entry the window scales over 200ms and fades in over 150ms at the same time; on exit
        // it only scales down over 100ms, with no fade.
        AnimatedVisibility(
            visible = isVisible,
            enter = scaleIn(animationSpec = tween(200)) + fadeIn(animationSpec = tween(150)),
            exit = scaleOut(animationSpec = tween(100)),
        ) {
            // TopCenter places the bar and the triangle from the same top edge and centres the
            // narrower triangle under the bar.
            Box(contentAlignment = Alignment.TopCenter) {
                // The bar's width comes from its content: two 88dp buttons plus a 1dp divider make
                // 177dp.
                Box(
                    modifier = Modifier
                        .height(46.dp)
                        .background(
                            color = AlloyTheme.colors.tertiary_07_900,
                            shape = RoundedCornerShape(20.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        MarkerWindowButton(
                            text = stringResource(id = R.string.geo_map_move_button),
                            onClick = onMoveClick
                        )

                        MarkerWindowDivider()

                        MarkerWindowButton(
                            text = stringResource(id = R.string.geo_map_delete_button),
                            onClick = onDeleteClick
                        )
                    }
                }
                MarkerWindowTriangle()
            }
        }
    }
}

@Composable
private fun MarkerWindowButton(
    text: String,
    onClick: () -> Unit,
) {
    // fillMaxHeight takes the 46dp height set on the bar, so each button spans the bar's full
    // height.
    AlloyButton.AlloyButtonFlat(
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .width(88.dp),
        text = text,
        colors = AlloyButtonDefaultColors.buttonColors(
            contentColor = AlloyTheme.colors.tertiary_07_800,
            containerColor = AlloyTheme.colors.tertiary,
        ),
    )
}

@Composable
private fun MarkerWindowDivider() {
    // The spacingXXS padding above and below makes the 1dp line shorter than the bar, so it does
    // not touch the bar's top or bottom edge.
    Box(
        modifier = Modifier
            .padding(vertical = Dimens.spacingXXS)
            .width(1.dp)
            .fillMaxHeight()
            .background(AlloyTheme.colors.tertiary_07_700)
    )
}

@Composable
private fun MarkerWindowTriangle() {
    // The 44dp top padding starts the triangle 2dp above the bar's 46dp bottom edge, so the two
    // shapes overlap and no gap shows between them.
    Box(
        modifier = Modifier
            .padding(top = 44.dp)
            .width(18.dp)
            .height(10.dp)
            .clip(
                // Downward-pointing triangle below the window body
                GenericShape { size, _ ->
                    moveTo(size.width / 2, size.height - 1)
                    // Size is in pixels: the path starts at the tip, one pixel above the bottom
                    // centre, and runs to the top edge one pixel short of the right side.
                    lineTo(size.width - 1, 0f)
                    // Moving left by the full width ends one pixel past the left side, and the
                    // fill closes the path back to the tip, which gives a triangle pointing down.
                    relativeLineTo(-size.width, 0f)
                }
            )
            .background(AlloyTheme.colors.tertiary_07_900)
    )
}
