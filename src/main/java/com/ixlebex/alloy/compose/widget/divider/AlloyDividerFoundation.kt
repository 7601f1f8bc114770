/*
 * Draws a divider as a colored Box that fills one axis of its parent and has a fixed thickness
 * across the other. The horizontal and vertical entry points only fix the orientation and pass
 * their arguments on to one private composable, which sizes the modifier and picks the color. A
 * theme divider color, when requested, takes precedence over the light or dark choice.
 */
package com.ixlebex.alloy.compose.widget.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

internal object AlloyDividerFoundation {
    enum class DividerOrientation {
        HORIZONTAL,
        VERTICAL,
    }

    @Composable
    internal fun AlloyHorizontalDivider(
        modifier: Modifier = Modifier,
        color: AlloyDividerColor = AlloyDividerColor.LIGHT,
        useThemeColor: Boolean = false,
    ) {
        AlloyDivider(
            modifier = modifier,
            orientation = DividerOrientation.HORIZONTAL,
            color = color,
            useThemeColor = useThemeColor,
        )
    }

    @Composable
    internal fun AlloyVerticalDivider(
        modifier: Modifier = Modifier,
        color: AlloyDividerColor = AlloyDividerColor.LIGHT,
        useThemeColor: Boolean = false,
    ) {
        AlloyDivider(
            modifier = modifier,
            orientation = DividerOrientation.VERTICAL,
            color = color,
            useThemeColor = useThemeColor,
        )
    }

    /**
     * Sizing is applied before the background, so the color fills exactly the measured line; the
     * caller's modifier comes ahead of the fill and thickness modifiers.
     */
    @Composable
    private fun AlloyDivider(
        modifier: Modifier = Modifier,
        thickness: Dp = DefaultThickness,
        orientation: DividerOrientation,
        color: AlloyDividerColor,
        useThemeColor: Boolean,
    ) {
        val sizedModifier = when (orientation) {
            DividerOrientation.HORIZONTAL -> modifier.fillMaxWidth().height(thickness)
            DividerOrientation.VERTICAL -> modifier.fillMaxHeight().width(thickness)
        }
        // The useThemeColor flag wins whatever color is passed; for example, DARK with
        // useThemeColor true still yields dividerPrimary.
        val dividerColor = if (useThemeColor) {
            AlloyTheme.colors.dividerPrimary
        } else when (color) {
            AlloyDividerColor.LIGHT -> AlloyTheme.colors.tertiary_07_200
            AlloyDividerColor.DARK -> AlloyTheme.colors.tertiary_07_700
        }
        Box(sizedModifier.background(dividerColor))
    }

    /**
     * A horizontal divider is therefore 1.dp tall and a vertical one 1.dp wide, since no caller
     * here passes a different thickness.
     */
    private val DefaultThickness = 1.dp
    private const val DEFAULT_ALPHA = 0.12f
}
