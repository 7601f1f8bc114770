/*
 * Represents a sized, transformed text block annotation that can be serialized, rounded and tested
 * for hits and rectangle overlap. Both hit tests map their input through the cached inverse
 * transform into the block's local frame, where the block spans (0,0) to (width,height).
 * toHitNodeDisplay draws a highlight rectangle over that same frame.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.roundFloat
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor

import kotlinx.serialization.Serializable

@Serializable
data class PgbsText(
    override val width: Float,
    override val height: Float,
    val textParams: TextParams,
    override val strokeParams: StrokeParams = StrokeParams(transparent(), 0.sfpt),
    override val transform: Matrix,
    override val key: String? = null,
    val useWebScreenSpaceRendering: Boolean = false
) : PgbsElement, WidthHeightElement {

    // Maps annotation coordinates back into the text block's local coordinates.
    private val inverseTransform =
        checkNotNull(transform.inverted) { "determinant of transform cannot be 0" }

    /**
     * Rounds only the dimensions and the transform; textParams, strokeParams, key and the
     * screen-space flag are copied unchanged.
     */
    override fun round(decimals: Int) =
        PgbsText(
            roundFloat(width, decimals),
            roundFloat(height, decimals),
            textParams,
            strokeParams,
            transform.round(decimals),
            key,
            useWebScreenSpaceRendering
        )

    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult {
        val worldPointInBlockCoords = point.transform(inverseTransform)
        // Padding is half the stroke width in surface units plus the tolerance, e.g. a stroke of 2
        // units and a tolerance of 3 gives 2/2 + 3 = 4.
        val selectBox =
            RectangularArea(Vector.zero(), Vector(width, height))
                .withPadding(surfaceContext.pointsToUnit(strokeParams.strokeWidth) / 2 + tolerance)
        return HitNodeResult(selectBox.contains(worldPointInBlockCoords))
    }

    override fun checkIntersects(
        rectInAnnotationCoords: RectangularArea,
        surfaceContext: SurfaceContext
    ): Boolean {
        // Unlike checkHit, no stroke or tolerance padding is added, so only the bare text box is
        // tested.
        val rectInBlockCoords =
            rectInAnnotationCoords.transform(inverseTransform)
        return RectangularArea(Vector.zero(), Vector(width, height)).intersects(rectInBlockCoords)
    }

    /**
     * Builds a rectangle with the same size, transform and hit-node colour, stroked at twice the
     * tolerance, keyed from this block's key plus "-rect".
     */
    override fun toHitNodeDisplay(surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode =
        PgbsRect(
            width,
            height,
            null,
            null,
            hitNodeColor,
            StrokeParams(
                hitNodeColor,
                tolerance * 2
            ),
            transform,
            "${key}-rect"
        )
}
