/*
 * Wraps a foundation element so that hit testing, intersection checks and hit display all delegate
 * to origElement, while the implementing type carries its own extra data. Implementers only have
 * to supply origElement.
 */
package com.ixlebex.android.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.tools.SelectionType

interface PgbsElementExt : PgbsElement {
    val origElement: PgbsElement
    /**
     * Every implementer that does not override it reports this same fixed key.
     */
    override val key: String
        get() = "KEY"

    /**
     * Results come entirely from origElement, so the wrapper's own fields play no part in hit
     * tests.
     */
    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult {
        return origElement.checkHit(point, surfaceContext, tolerance)
    }

    override fun checkIntersects(
        rectInAnnotationCoords: RectangularArea,
        surfaceContext: SurfaceContext
    ): Boolean {
        return origElement.checkIntersects(rectInAnnotationCoords, surfaceContext)
    }

    override fun toHitNodeDisplay(
        surfaceContext: SurfaceContext,
        tolerance: SurfacePoints
    ): SceneNode {
        return origElement.toHitNodeDisplay(surfaceContext, tolerance)
    }

}
