/*
 * Defines the contract for the drawable, hit-testable parts of an annotation, serialized through
 * PgbsElementSerializer. Implementors supply point hit tests, rectangle intersection, bounds,
 * stroke settings, rounding and a hit display node. Rectangle hits and the hit bounding box are
 * derived from these by default.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.serialization.PgbsElementSerializer
import com.ixlebex.av2foundation.tools.SelectionType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Element used by a [PgbsAnnotation].
 */
@Serializable(with = PgbsElementSerializer::class)
interface PgbsElement : SceneNode, HitNode {
    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult

    /**
     * The rectangle is in annotation coordinates. checkRectHit wraps this result as it is and
     * never reads its selection type.
     */
    fun checkIntersects(
        rectInAnnotationCoords: RectangularArea,
        surfaceContext: SurfaceContext
    ): Boolean

    override fun checkRectHit(
        rect: RectangularArea,
        surfaceContext: SurfaceContext,
        selectionType: SelectionType
    ): HitNodeResult {
        return if (checkIntersects(rect, surfaceContext)) {
            HitNodeResult(true)
        } else {
            HitNodeResult(false)
        }
    }

    override fun getHitBoundingBox(surfaceContext: SurfaceContext): RectangularArea {
        val bounds = boundingBox
        // Padding applies only when the stroke's a component is nonzero. For example, a value of 0
        // gives the bare boundingBox, while a visible 2-point stroke pads by pointsToUnit(2).
        return if (strokeParams.stroke.a != 0f) {
            bounds.withPadding(surfaceContext.pointsToUnit(strokeParams.strokeWidth))
        } else {
            bounds
        }
    }

    /**
     * Unpadded bounds; getHitBoundingBox adds the stroke padding on top.
     */
    val boundingBox: RectangularArea

    val strokeParams: StrokeParams

    fun round(decimals: Int = 5): PgbsElement

    /**
     * Builds a scene node for showing hits, with the tolerance in surface points and a default of
     * zero.
     */
    fun toHitNodeDisplay(
        surfaceContext: SurfaceContext,
        tolerance: SurfacePoints = 0f.sfpt
    ): SceneNode

}
