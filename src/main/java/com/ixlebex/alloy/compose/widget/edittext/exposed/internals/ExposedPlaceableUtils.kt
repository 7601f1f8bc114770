package com.ixlebex.alloy.compose.widget.edittext.exposed.internals

import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Utility object for inner workings of exposed fields with a public api building blocks
 */
internal object ExposedPlaceableUtils {

    internal fun calculateWidth(
        contentFieldPlaceableWidth: Int,
        labelPlaceableWidth: Int,
        trailingPlaceableWidth: Int,
        constraints: Constraints
    ): Int {
        // Trailing icon should sit on the edge
        val middleSection = maxOf(contentFieldPlaceableWidth, labelPlaceableWidth)
        // The trailing width is added to the wider of content and label. The result is at least
        // minWidth; maxWidth is not applied.
        return maxOf(trailingPlaceableWidth + middleSection, constraints.minWidth)
    }

    internal fun calculateHeight(
        contentFieldPlaceableHeight: Int,
        labelPlaceableHeight: Int,
        trailingPlaceableHeight: Int,
        constraints: Constraints,
        density: Float
    ): Int {
        // Dp times density, then .value, gives the padding in pixels.
        val topPadding = (AlloyExposedFieldInternals.textFieldPadding * density).value
        // Space between top and label height
        val aboveHalfHeightLabel = topPadding

        // Content height plus top padding and the larger of padding or half the label height
        val height =
            contentFieldPlaceableHeight + aboveHalfHeightLabel + max(
                topPadding,
                labelPlaceableHeight / 2F
            )

        // Example: content 40, padding 16, label 20 gives 40 + 16 + max(16, 10) = 72.
        return max(
            constraints.minHeight,
            max(trailingPlaceableHeight, height.roundToInt())
        )
    }
}
