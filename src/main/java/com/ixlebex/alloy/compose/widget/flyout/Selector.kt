/*
 * Reads a rectangle's size, start and end along one axis.
 */
package com.ixlebex.alloy.compose.widget.flyout

import androidx.compose.ui.unit.IntRect

interface Selector {
    fun size(value: IntRect): Int

    fun first(value: IntRect): Int

    fun last(value: IntRect): Int
}
