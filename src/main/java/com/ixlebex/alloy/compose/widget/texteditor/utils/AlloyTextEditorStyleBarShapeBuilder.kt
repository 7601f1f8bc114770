package com.ixlebex.alloy.compose.widget.texteditor.utils

import com.ixlebex.alloy.compose.widget.ui.Dimens

object AlloyTextEditorStyleBarShapeBuilder {

    private val LeftRoundedShape = ShapeValues(topStart = Dimens.spacingXS, bottomStart = Dimens.spacingXS)
    private val RightRoundedShape = ShapeValues(topEnd = Dimens.spacingXS, bottomEnd = Dimens.spacingXS)
    private val RoundedShape = ShapeValues(Dimens.spacingXS)
    private val RectangleShape = ZeroShapeValues

    /**
     * Build corner shape specs for style bar components.
     * For leading and trailing components, the shape for their inner corner depends
     * on whether the component next to them is highlighted, it should be rectangle if component is highlighted.
     * For other non highlighted components, they should have full rounded shapes.
     * Highlighted middle components are rectangular when both neighbours are highlighted, rounded only on the
     * side without a highlighted neighbour when one neighbour is highlighted, and fully rounded otherwise.
     */
    fun build(itemsState: List<Boolean>): List<ShapeValues> {
        // Returns one shape per entry, in order, and an empty list gives an empty list. For
        // example, [true, true, false] gives [LeftRounded, RightRounded, Rounded].
        return itemsState.indices.map { itemIndex ->
            when {
                // unselected components have full rounded shapes.
                !itemsState[itemIndex] -> RoundedShape

                // selected leading item, determine based on if only one or multiple items selected on the right side.
                itemIndex == 0 -> {
                    // The size check guards itemsState[1] when the bar has a single item.
                    if (itemsState.size > 1) {
                        if (itemsState[1]) LeftRoundedShape else RoundedShape
                    } else {
                        RoundedShape // style bar has only one component
                    }
                }

                // selected middle item, determine based on the selection of both neighbours.
                itemIndex in 1 until itemsState.size - 1 -> {
                    // This range is empty when there are fewer than three items, so both itemIndex
                    // + 1 and itemIndex - 1 are in bounds here.
                    if (itemsState[itemIndex + 1] && itemsState[itemIndex - 1]) {
                        RectangleShape
                    } else if (itemsState[itemIndex + 1]) {
                        LeftRoundedShape
                    } else if (itemsState[itemIndex - 1]) {
                        RightRoundedShape
                    } else {
                        RoundedShape
                    }
                }
                // selected trailing item, determine based on if the item on the left side is selected.
                else -> {
                    // Only the last index of a list with at least two items gets here, so
                    // itemIndex - 1 is always valid.
                    if (itemsState[itemIndex - 1]) RightRoundedShape else RoundedShape
                }
            }
        }
    }
}
