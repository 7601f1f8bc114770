/*
 * Maps the Selector reads to a rectangle's width, left edge and right edge.
 */
package com.ixlebex.alloy.compose.widget.flyout

import androidx.compose.ui.unit.IntRect

object HorizontalSelector : Selector {
    override fun size(value: IntRect) = value.width

    override fun first(value: IntRect) = value.left

    override fun last(value: IntRect) = value.right
}
