/*
 * Computes where a connector attaches to an axis-aligned box and which way it points. create maps
 * a side to the midpoint of that edge and pairs it with a unit vector pointing away from the box.
 * TOP sits at the origin's y and points toward negative y, so y grows toward BOTTOM.
 * getAllLocations applies create once per position.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta.Companion.ConnectorPosition.BOTTOM
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta.Companion.ConnectorPosition.LEFT
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta.Companion.ConnectorPosition.RIGHT
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta.Companion.ConnectorPosition.TOP
import com.ixlebex.av2foundation.geometry.Vector

/**
 * point is the attachment position in the box's coordinate space and direction is a unit vector;
 * position records which side produced them.
 */
data class ConnectorLocation(
    val position: BoxArrowTextMeta.Companion.ConnectorPosition,
    val point: Vector,
    val direction: Vector
) {
    companion object {
        /**
         * Example: origin (10, 20), width 100, height 40, RIGHT gives point (110, 40) and
         * direction (1, 0); TOP gives (60, 20) and (0, -1).
         */
        fun create(
            boxOrigin: Vector,
            boxWidth: Float,
            boxHeight: Float,
            connectorPosition: BoxArrowTextMeta.Companion.ConnectorPosition
        ): ConnectorLocation = when (connectorPosition) {
            TOP -> ConnectorLocation(
                TOP,
                boxOrigin + Vector(boxWidth / 2, 0f),
                Vector.unitY().negate()
            )
            BOTTOM -> ConnectorLocation(
                BOTTOM,
                boxOrigin + Vector(boxWidth / 2, boxHeight),
                Vector.unitY()
            )
            LEFT -> ConnectorLocation(
                LEFT,
                boxOrigin + Vector(0f, boxHeight / 2),
                Vector.unitX().negate()
            )
            RIGHT -> ConnectorLocation(
                RIGHT,
                boxOrigin + Vector(boxWidth, boxHeight / 2),
                Vector.unitX()
            )
        }

        /**
         * The list follows the declaration order of ConnectorPosition.values(), with exactly one
         * entry per position.
         */
        fun getAllLocations(boxOrigin: Vector, boxWidth: Float, boxHeight: Float): List<ConnectorLocation> =
            BoxArrowTextMeta.Companion.ConnectorPosition.values()
                .map { create(boxOrigin, boxWidth, boxHeight, it) }
    }
}
