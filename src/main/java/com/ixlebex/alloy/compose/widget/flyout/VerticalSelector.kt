/*
 * Maps the Selector reads to a rectangle's height, top edge and bottom edge.
 */
package com.ixlebex.alloy.compose.widget.flyout

import androidx.compose.ui.unit.IntRect

object VerticalSelector : Selector {
    override fun size(value: IntRect) = value.height

    override fun first(value: IntRect) = value.top

    override fun last(value: IntRect) = value.bottom
}
