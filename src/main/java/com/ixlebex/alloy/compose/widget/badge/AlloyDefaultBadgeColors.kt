/*
 * Holds four fixed colors for a badge and, for AlloyBadgeColors, returns the enabled or disabled
 * one for the container and the content on each call.
 */
package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultBadgeColors(
    val badgeColor: Color,
    val disabledBadgeColor: Color,
    val contentColor: Color,
    val disabledContentColor: Color
) : AlloyDefaultBadgeColorsBase(
    badgeColor,
    disabledBadgeColor,
    contentColor,
    disabledContentColor
), AlloyBadgeColors {

    /**
     * rememberUpdatedState keeps one State across recompositions and updates its value, so
     * switching enabled to false swaps in disabledBadgeColor.
     */
    @Composable
    override fun badgeColor(
        enabled: Boolean
    ): State<Color> = rememberUpdatedState(
        if (enabled) badgeColor else disabledBadgeColor
    )

    @Composable
    override fun contentColor(
        enabled: Boolean
    ): State<Color> = rememberUpdatedState(
        if (enabled) contentColor else disabledContentColor
    )
}
