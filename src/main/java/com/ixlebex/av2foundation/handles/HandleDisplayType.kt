package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.geometry.Vector

/**
 * Used to specify what the Handle should look like when rendered.
 */
sealed interface HandleDisplayType {

    /**
     * A round handle with a diameter of this handle's size.
     */
    data object Circle : HandleDisplayType

    /**
     * A squared handle with a side length of this handle's size.
     */
    data object Square : HandleDisplayType

    /**
     * A rectangular handle with a width of this handle's size * 2 and a height of that
     * width * .4, with rounded corners.
     */
    data object RectangularPolygon : HandleDisplayType

    /**
     * A MarkupOverlay style rectangular handle.
     */
    data class MarkupOverlayRectangle(val span: Vector) : HandleDisplayType
}
