package com.ixlebex.android.forms.presentation.common

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/** Colors used in a flexible top bar in its various states. */
class FlexibleTopBarColors(
    val containerColor: Color,
    val scrolledContainerColor: Color,
) {
    /** The color that should be used to draw the container of the app bar. */
    @Composable
    fun containerColor(collapsedFraction: Float): Color =
        lerp(
            containerColor,
            scrolledContainerColor,
            FastOutLinearInEasing.transform(collapsedFraction),
        )

    /**
     * Equality depends only on the two colors, so separately built instances with the same colors
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexibleTopBarColors) return false

        if (containerColor != other.containerColor) return false
        if (scrolledContainerColor != other.scrolledContainerColor) return false

        return true
    }

    /**
     * Must stay consistent with equals. It combines the same two colors, as in 31 *
     * hash(container) + hash(scrolled).
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + scrolledContainerColor.hashCode()
        return result
    }
}
