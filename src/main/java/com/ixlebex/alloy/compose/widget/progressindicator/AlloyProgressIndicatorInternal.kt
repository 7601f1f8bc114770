/*
 * Holds the deprecation and replacement texts for the old bar, ring and stop indicators. It also
 * holds thin wrappers that forward to Material's LinearProgressIndicator and
 * CircularProgressIndicator. Each wrapper comes in two overloads: with a progress value it draws a
 * determinate indicator, without one an indeterminate indicator. The replacement texts spell calls
 * of these wrappers with named arguments. Renaming a wrapper or one of its parameters therefore
 * means changing those strings as well.
 */
package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Deprecation texts of the bar/ring/stop API in AlloyProgressIndicatorFoundation.
internal const val deprecatedLinearMessage = "AlloyProgressIndicatorBar is deprecated. Use the linear progress indicator instead."
/**
 * Spells a call of the progress overload of the linear wrapper; each argument name must match that
 * overload's parameters.
 */
internal const val replaceWithLinearMessage = "AlloyProgressIndicatorInternal.AlloyLinearProgressIndicator(progress = progress, color = color, backgroundColor = backgroundColor, modifier = modifier)"
internal const val deprecatedCircularMessage = "AlloyProgressIndicatorRing is deprecated. Use the circular progress indicator instead."
/**
 * Spells a call of the progress overload of the circular wrapper, with strokeWidth in place of
 * backgroundColor.
 */
internal const val replaceWithCircularMessage = "AlloyProgressIndicatorInternal.AlloyCircularProgressIndicator(progress = progress, color = color, strokeWidth = strokeWidth, modifier = modifier)"
internal const val deprecatedIconMessage = "AlloyProgressIndicatorStop is deprecated. Use the circular progress indicator instead."
/**
 * The stop indicator gets the same replacement as the ring: the determinate circular wrapper.
 */
internal const val replaceWithIconMessage = "AlloyProgressIndicatorInternal.AlloyCircularProgressIndicator(progress = progress, color = color, strokeWidth = strokeWidth, modifier = modifier)"
internal const val deprecatedSizeMessage = "AlloyProgressIndicatorRingSize is deprecated together with AlloyProgressIndicatorRing."
/**
 * Decorations have no replacement text of their own, only this message.
 */
internal const val deprecatedDecorationMessage = "Progress decorations are deprecated together with AlloyProgressIndicatorRing."

/**
 * The Material indicators that the Alloy bar and ring draw with: determinate when a progress
 * (0..1) is given, indeterminate otherwise.
 */
internal object AlloyProgressIndicatorInternal {
    /**
     * Determinate bar; progress goes to Material unchanged, with no clamping done here.
     */
    @Composable
    fun AlloyLinearProgressIndicator(
        progress: Float,
        color: Color,
        backgroundColor: Color,
        modifier: Modifier = Modifier
    ) {
        LinearProgressIndicator(
            progress = progress,
            modifier = modifier,
            color = color,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Indeterminate bar: without a progress argument, Material shows a running animation instead
     * of a fill level.
     */
    @Composable
    fun AlloyLinearProgressIndicator(
        color: Color,
        backgroundColor: Color,
        modifier: Modifier = Modifier
    ) {
        LinearProgressIndicator(
            modifier = modifier,
            color = color,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Determinate ring; progress and strokeWidth go to Material unchanged.
     */
    @Composable
    fun AlloyCircularProgressIndicator(
        progress: Float,
        color: Color,
        strokeWidth: Dp,
        modifier: Modifier = Modifier
    ) {
        CircularProgressIndicator(
            progress = progress,
            modifier = modifier,
            color = color,
            strokeWidth = strokeWidth
        )
    }

    /**
     * Indeterminate ring, chosen by leaving out progress.
     */
    @Composable
    fun AlloyCircularProgressIndicator(
        color: Color,
        strokeWidth: Dp,
        modifier: Modifier = Modifier
    ) {
        CircularProgressIndicator(
            modifier = modifier,
            color = color,
            strokeWidth = strokeWidth
        )
    }
}
