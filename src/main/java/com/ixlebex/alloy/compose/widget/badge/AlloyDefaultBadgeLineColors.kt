/*
 * Holds four fixed colors for a line badge and, for AlloyBadgeLineColors, returns the enabled or
 * disabled container and content color per call.
 */
package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultBadgeLineColors(
    val badgeColor: Color,
    val disabledBadgeColor: Color,
    val contentColor: Color,
    val disabledContentColor: Color
) : AlloyDefaultBadgeColorsBase(
    badgeColor,
    disabledBadgeColor,
    contentColor,
    disabledContentColor
), AlloyBadgeLineColors {

    @Composable
    override fun badgeColor(
        enabled: Boolean
    ): State<Color> = rememberUpdatedState(
        if (enabled) badgeColor else disabledBadgeColor
    )

    /**
     * The returned State keeps its identity across recompositions, so going from enabled to
     * disabled only changes its value to disabledContentColor.
     */
    @Composable
    override fun contentColor(
        enabled: Boolean
    ): State<Color> = rememberUpdatedState(
        if (enabled) contentColor else disabledContentColor
    )
}
