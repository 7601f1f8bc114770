package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [AlloyProgressIndicator] is a facade to easily instantiate an AlloyProgressIndicator.
 */
object AlloyProgressIndicator {

    /**
     * [AlloyProgressIndicatorBar] is a convenient helper to display an AlloyProgressIndicator in the
     * indeterminate Bar variant.
     *
     * @param modifier the [Modifier] to apply to the composable
     * @param colors the desired [AlloyProgressIndicatorColors] to apply to the composable
     * @param enabled controls enabled state
     */
    @Composable
    fun AlloyProgressIndicatorBar(
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        enabled: Boolean = true

    ) {
        // Callers reach this indeterminate variant only by leaving out progress. Passing any
        // progress value selects the determinate overload instead.
        AlloyProgressIndicatorFoundation.AlloyProgressIndicatorBar(
            modifier = modifier,
            colors = colors,
            enabled = enabled
        )
    }

    /**
     * [AlloyProgressIndicatorBar] is a convenient helper to display an AlloyProgressIndicator in the
     * determinate Bar variant.
     *
     * @param progress the progress to display
     * @param modifier the [Modifier] to apply to the composable
     * @param colors the desired [AlloyProgressIndicatorColors] to apply to the composable
     * @param showLabel whether to display a progress label
     * @param enabled controls enabled state
     */
    @Composable
    fun AlloyProgressIndicatorBar(
        progress: Float,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        showLabel: Boolean = false,
        enabled: Boolean = true

    ) {
        // Arguments are passed by name because showLabel and enabled are both Boolean and sit next
        // to each other. A positional call would still compile if the foundation's parameter order
        // changed, and the two flags would be silently swapped.
        AlloyProgressIndicatorFoundation.AlloyProgressIndicatorBar(
            progress = progress,
            modifier = modifier,
            colors = colors,
            showLabel = showLabel,
            enabled = enabled
        )
    }

    /**
     * [AlloyProgressIndicatorRing] is a convenient helper to display an AlloyProgressIndicator in the
     * indeterminate Ring variant.
     *
     * @param modifier the [Modifier] to apply to the composable
     * @param colors the desired [AlloyProgressIndicatorColors] to apply to the composable
     * @param size the desired [AlloyProgressIndicatorRingSize] that determines the diameter of the ring
     * @param enabled controls enabled state
     */
    @Composable
    fun AlloyProgressIndicatorRing(
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        size: AlloyProgressIndicatorRingSize = AlloyProgressIndicatorRingSize.XL,
        enabled: Boolean = true
    ) {
        // Omitting size here forwards XL, so callers of the facade and of the foundation can end
        // up with different diameters if the two defaults ever differ.
        AlloyProgressIndicatorFoundation.AlloyProgressIndicatorRing(
            modifier = modifier,
            colors = colors,
            size = size,
            enabled = enabled
        )
    }

    /**
     * [AlloyProgressIndicatorRing] is a convenient helper to display an AlloyProgressIndicator in the
     * determinate Ring variant.
     *
     * @param progress the progress to display
     * @param modifier the [Modifier] to apply to the composable
     * @param colors the desired [AlloyProgressIndicatorColors] to apply to the composable
     * @param size the desired [AlloyProgressIndicatorRingSize] that determines the diameter of the ring
     * @param showLabel whether to display a progress label
     * @param enabled controls enabled state
     */
    @Composable
    fun AlloyProgressIndicatorRing(
        progress: Float,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        size: AlloyProgressIndicatorRingSize = AlloyProgressIndicatorRingSize.XL,
        showLabel: Boolean = false,
        enabled: Boolean = true

    ) {
        // Named passing matters here for the same reason, since showLabel and enabled are adjacent
        // Booleans. When a caller omits size, the XL default declared on this facade is what gets
        // forwarded, not any default the foundation may declare.
        AlloyProgressIndicatorFoundation.AlloyProgressIndicatorRing(
            progress = progress,
            modifier = modifier,
            colors = colors,
            size = size,
            showLabel = showLabel,
            enabled = enabled
        )
    }

    /**
     * [AlloyProgressIndicatorStop] is a convenient helper to display an AlloyProgressIndicator with a stop button in
     * the center.
     *
     * @param progress the progress to display
     * @param modifier the [Modifier] to apply to the composable
     * @param colors the desired [AlloyProgressIndicatorColors] to apply to the composable
     * @param size the desired [AlloyProgressIndicatorRingSize] that determines the diameter of the ring. If not specified,
     * XL size will be used
     * @param onClick the optional [onClick] function to be called on interactions.
     * @param enabled controls enabled state
     */
    @Composable
    fun AlloyProgressIndicatorStop(
        progress: Float,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        size: AlloyProgressIndicatorRingSize = AlloyProgressIndicatorRingSize.XL,
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true

    ) {
        // onClick is forwarded exactly as given, including null. This facade adds no handling of
        // its own for a missing callback.
        AlloyProgressIndicatorFoundation.AlloyProgressIndicatorStop(
            progress = progress,
            modifier = modifier,
            colors = colors,
            size = size,
            onClick = onClick,
            enabled = enabled
        )
    }
}
