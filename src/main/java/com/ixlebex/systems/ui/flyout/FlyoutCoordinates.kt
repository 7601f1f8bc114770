/*
 * Holds a flyout's integer offset and its anchor's horizontal center.
 */
package com.ixlebex.systems.ui.flyout

import androidx.compose.ui.unit.IntOffset

data class FlyoutCoordinates(
        val offset: IntOffset = IntOffset(0, 0),
        val horizontalCenter: Float = 0f
)
