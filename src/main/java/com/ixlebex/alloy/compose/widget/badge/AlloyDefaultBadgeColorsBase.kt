package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Shared enabled/disabled color selection for badge styles. Each call returns one remembered
 * State, updated in place when enabled changes, so readers see the new color without getting a new
 * State object. Subclasses supply the specific color interface.
 */
abstract class AlloyDefaultBadgeColorsBase(
    // The container color for this badge when enabled.
    private val badgeColor: Color,
    // The container color for this badge when not enabled.
    private val disabledBadgeColor: Color,
    // The content color for this badge when enabled.
    private val contentColor: Color,
    // The content color for this badge when not enabled.
    private val disabledContentColor: Color
) : AlloyBadgeColorsBase {
    /**
     * Represents the container color for this badge, depending on [enabled].
     *
     * @param enabled whether the badge is enabled
     */
    @Composable
    override fun badgeColor(
        enabled: Boolean
    ): State<Color> = rememberUpdatedState(
        if (enabled) badgeColor else disabledBadgeColor
    )

    /**
     * Represents the content color for this badge, depending on [enabled].
     *
     * @param enabled whether the badge is enabled
     */
    @Composable
    override fun contentColor(
        enabled: Boolean
    ): State<Color> = rememberUpdatedState(
        if (enabled) contentColor else disabledContentColor
    )
}
