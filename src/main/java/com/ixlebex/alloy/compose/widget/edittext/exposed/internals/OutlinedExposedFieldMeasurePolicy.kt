/*
 * Lays out an outlined exposed field from children tagged by layout id: an optional trailing
 * element, a label, the content and a border. Measurement runs in a fixed order because each step
 * feeds the next: trailing width narrows the label and content, label height sets the spacing cut
 * from the content's height, and content, label and trailing sizes decide the field size that the
 * border is then measured to fill exactly. Label placement blends between two positions by
 * animationProgress. The intrinsic queries gather child intrinsics and pass them through the same
 * size helpers.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed.internals

import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.roundToInt

/**
 * Besides laying out, reports each measured label size to onLabelMeasured; animationProgress moves
 * the label from vertically centred at 0 to straddling the top edge at 1.
 */
class OutlinedExposedFieldMeasurePolicy(
    val onLabelMeasured: (Size) -> Unit,
    val animationProgress: Float,
) : MeasurePolicy {
    /**
     * Passed to the size helpers in the intrinsic paths in place of real incoming constraints.
     */
    private val zeroConstraints = Constraints(0, 0, 0, 0)

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val paddingPx = AlloyExposedFieldInternals.textFieldPadding.roundToPx()
        // Minimums are dropped so children may measure smaller than the field itself.
        val textFieldConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // If several children carry the trailing id, the last one is used.
        val trailingPlaceable =
            measurables
                .lastOrNull { it.layoutId == "TrailingId" }
                ?.measure(textFieldConstraints.offset(horizontal = -0))
        // Negative offsets shrink the label's maximums, and Constraints.offset clamps them at
        // zero; e.g. maxWidth 300 with a 48px trailing and 16px padding gives the label at most
        // 252 wide and 16 less height.
        val trailingPlaceableXOffset = -(trailingPlaceable?.width ?: 0)
        val trailingPlaceableYOffset = -paddingPx
        val labelConstraints =
            textFieldConstraints.offset(
                horizontal = trailingPlaceableXOffset,
                vertical = trailingPlaceableYOffset
            )
        // The reported label width has this inset removed, e.g. a 200px label with no trailing at
        // density 2 reports 200 - 64 = 136.
        val labelInsetLeading = if (trailingPlaceable != null) 20.dp.toPx() else 32.dp.toPx()
        val labelPlaceable =
            measurables
                .first { it.layoutId == "LabelId" }
                .measure(labelConstraints)
                .also { onLabelMeasured(Size(
                    it.width - labelInsetLeading,
                    it.height.toFloat(),
                ))
                }
        // E.g. a 40px label with 16px padding gives max(20, 16) = 20.
        val textFieldLabelSpacing = maxOf(
            labelPlaceable.height / 2,
            paddingPx
        )
        val trailingPlaceableWidth = trailingPlaceable?.width ?: 0
        // The content's maximum height loses the padding plus the label spacing, e.g. 200 - 16 -
        // 20 = 164; its minimum width keeps the caller's minimum less the trailing width.
        val contentConstraints =
            constraints
                .offset(
                    horizontal = trailingPlaceableXOffset,
                    vertical = trailingPlaceableYOffset - textFieldLabelSpacing
                )
                .copy(minHeight = 0)
        val contentPlaceable =
            measurables
                .first { it.layoutId == "ContentId" }
                .measure(contentConstraints)
        val textFieldWidth = ExposedPlaceableUtils.calculateWidth(
            contentPlaceable.width,
            labelPlaceable.width,
            trailingPlaceableWidth,
            constraints
        )
        val textFieldHeight = ExposedPlaceableUtils.calculateHeight(
            contentPlaceable.height,
            labelPlaceable.height,
            trailingPlaceable?.height ?: 0,
            constraints,
            density
        )
        // A minimum cannot be Infinity, so an unbounded dimension gets minimum 0 while its maximum
        // stays unbounded.
        val borderConstraints =
            Constraints(
                minWidth = if (textFieldWidth != Constraints.Infinity) textFieldWidth else 0,
                maxWidth = textFieldWidth,
                minHeight = if (textFieldHeight != Constraints.Infinity) textFieldHeight else 0,
                maxHeight = textFieldHeight,
            )
        val borderPlaceable =
            measurables
                .first { it.layoutId == "BorderId" }
                .measure(borderConstraints)

        return layout(textFieldWidth, textFieldHeight) {
            // Trailing sits flush with the right edge and is centred vertically.
            trailingPlaceable?.placeRelative(
                x = textFieldWidth - trailingPlaceable.width,
                y = Alignment.CenterVertically.align(
                    size = trailingPlaceable.height,
                    space = textFieldHeight
                ),
            )
            // Moves the label from vertically centred to straddling the top border as progress goes to 1
            val labelPlaceableY = Alignment.CenterVertically.align(
                size = labelPlaceable.height,
                space = textFieldHeight
            ) * (1 - animationProgress) -
                (labelPlaceable.height / 2) * animationProgress
            // E.g. field 100 high and label 40 high: centre is 30, so progress 0 gives 30,
            // progress 0.5 gives 15 - 10 = 5 and progress 1 gives -20, half the label above the
            // top edge; the half height uses integer division.
            labelPlaceable.placeRelative(
                x = 0,
                y = labelPlaceableY.roundToInt()
            )
            // Content starts at x = 0, under the label horizontally, and is centred vertically
            // without the label spacing offset.
            contentPlaceable.placeRelative(
                x = 0,
                y =
                    Alignment.CenterVertically.align(
                        size = contentPlaceable.height,
                        space = textFieldHeight
                    )
            )
            // Placed last, so by placement order it draws above the other children.
            borderPlaceable.place(IntOffset.Zero)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return intrinsicHeight(measurables, width) { intrinsicMeasurable, w ->
            intrinsicMeasurable.maxIntrinsicHeight(w)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return intrinsicHeight(measurables, width) { intrinsicMeasurable, w ->
            intrinsicMeasurable.minIntrinsicHeight(w)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return intrinsicWidth(measurables, height) { intrinsicMeasurable, h ->
            intrinsicMeasurable.maxIntrinsicWidth(h)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return intrinsicWidth(measurables, height) { intrinsicMeasurable, h ->
            intrinsicMeasurable.minIntrinsicWidth(h)
        }
    }

    /**
     * Content is required and throws if missing; label and trailing count as 0 when absent.
     */
    private fun IntrinsicMeasureScope.intrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int,
        intrinsicMeasurer: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        var lastHeight = measurables.first { it.layoutId == "ContentId" }.let {
            intrinsicMeasurer(it, width)
        }

        val labelHeight = measurables.firstOrNull { it.layoutId == "LabelId" }?.let {
            intrinsicMeasurer(it, width)
        } ?: 0
        val trailingHeight = measurables.firstOrNull { it.layoutId == "TrailingId" }?.let {
            intrinsicMeasurer(it, width)
        } ?: 0

        // Intrinsic queries have no incoming constraints, so the zero set stands in for them.
        return ExposedPlaceableUtils.calculateHeight(
            lastHeight,
            labelHeight,
            trailingHeight,
            zeroConstraints,
            density,
        )
    }

    /**
     * Mirrors intrinsicHeight for widths, with the same required content and optional label and
     * trailing.
     */
    private fun IntrinsicMeasureScope.intrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
        intrinsicMeasurer: (IntrinsicMeasurable, Int) -> Int
    ): Int {
        val fieldWidth = measurables.first { it.layoutId == "ContentId" }.let {
            intrinsicMeasurer(it, height)
        }
        val labelWidth = measurables.firstOrNull { it.layoutId == "LabelId" }?.let {
            intrinsicMeasurer(it, height)
        } ?: 0
        val trailingWidth = measurables.firstOrNull { it.layoutId == "TrailingId" }?.let {
            intrinsicMeasurer(it, height)
        } ?: 0

        return ExposedPlaceableUtils.calculateWidth(
            fieldWidth,
            labelWidth,
            trailingWidth,
            zeroConstraints
        )
    }
}
