/*
 * Supplies fixed banner colors through the AlloyBannerColors interface. Each accessor wraps its
 * constructor value in rememberUpdatedState, so callers read it as a State.
 */
package com.ixlebex.alloy.compose.widget.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

internal class AlloyDefaultStateColors(
    private val backgroundColor: Color,
    private val contentColor: AlloyStateColors,
    private val iconColor: AlloyStateColors
) : AlloyBannerColors {

    @Composable
    override fun backgroundColor(): State<Color> {
        // rememberUpdatedState keeps one State per call site and sets its value again on each
        // recomposition, rather than creating a new State.
        return rememberUpdatedState(backgroundColor)
    }

    @Composable
    override fun contentColor(): State<AlloyStateColors> {
        return rememberUpdatedState(contentColor)
    }

    @Composable
    override fun iconColor(): State<AlloyStateColors> {
        return rememberUpdatedState(iconColor)
    }
}
