/*
 * Represents a path annotation built from a path data string, with fill, stroke, transform and an
 * optional key. The string is parsed into commands on first use, and the bounding box is computed
 * from those commands after the transform is applied. Hit and intersection checks report no hit
 * for this element. For hit display, it returns a copy painted in the hit node color.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.svg.Command
import com.ixlebex.av2foundation.svg.getPathBoundingBox
import com.ixlebex.av2foundation.svg.parsePath
import com.ixlebex.av2foundation.svg.transformPath

data class PgbsPath(
    val d: String,
    override val fill: Color,
    override val strokeParams: StrokeParams,
    override val transform: Matrix,
    override val key: String? = null
) : PgbsElement, FillElement {

    /**
     * Parsed once per instance; each copy() makes a new instance that parses again.
     */
    val path: List<Command> by lazy {
        parsePath(d)
    }

    /**
     * Only the transform is rounded; the path string is left unchanged.
     */
    override fun round(decimals: Int): PgbsPath = copy(transform = transform.round(decimals))

    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult {
        return HitNodeResult(false)
    }

    override fun checkIntersects(
        rectInAnnotationCoords: RectangularArea,
        surfaceContext: SurfaceContext
    ): Boolean {
        return false
    }

    /**
     * Recomputed on every access, in transformed coordinates.
     */
    override val boundingBox: RectangularArea get() {
        return getPathBoundingBox(path.transformPath(transform))
    }

    /**
     * The stroke grows by the tolerance on each side, so width 2 with tolerance 3 becomes 8.
     */
    override fun toHitNodeDisplay(surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode {
        // A fully transparent fill is kept; any other fill takes the hit node color.
        return copy(
            fill = if (fill.a == 0f) fill else hitNodeColor,
            strokeParams = strokeParams.copy(
                stroke = hitNodeColor,
                strokeWidth = strokeParams.strokeWidth + tolerance * 2f
            )
        )
    }
}
