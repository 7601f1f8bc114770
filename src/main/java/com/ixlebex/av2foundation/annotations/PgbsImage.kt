/*
 * Holds an image element as serializable data: its size, image data as a string with its content
 * type, an alpha value, stroke settings and a transform. Rounding gives back a copy with the size,
 * alpha and transform rounded. Point and rectangle hit tests never match this element. For hit
 * display, it builds a transparent rectangle of the same size and transform instead.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.roundFloat
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.tools.SelectionType
import kotlinx.serialization.Serializable

@Serializable
data class PgbsImage(
    override val width: Float,
    override val height: Float,
    val imageBytes: String,
    val contentType: String,
    val alpha: Float,
    override val strokeParams: StrokeParams,
    override val transform: Matrix,
    override val key: String? = null,
) : PgbsElement,
    WidthHeightElement {

    /**
     * Leaves imageBytes, contentType, strokeParams and key as they are.
     */
    override fun round(decimals: Int) = copy(
        width = roundFloat(width, decimals),
        height = roundFloat(height, decimals),
        alpha = roundFloat(alpha, decimals),
        transform = transform.round(decimals)
    )

    override fun checkHit(point: Vector, surfaceContext: SurfaceContext, tolerance: Float): HitNodeResult {
        return HitNodeResult(false)
    }

    override fun checkIntersects(rectInAnnotationCoords: RectangularArea, surfaceContext: SurfaceContext): Boolean {
        return false
    }

    /**
     * The outline's stroke width is twice the tolerance, so it reaches one tolerance on each side
     * of the edge. The rectangle's key adds "-rect" to the key, so a null key yields "null-rect".
     */
    override fun toHitNodeDisplay(surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode {
        return PgbsRect(
            width = width, height = height,
            rx = null, ry = null, fill = transparent(),
            strokeParams = StrokeParams(
                stroke = hitNodeColor, strokeWidth = tolerance * 2
            ),
            transform = transform,
            key = "$key-rect"
        )
    }
}
