/*
 * Hit-tests a point against a cloud annotation in two stages. A cheap box test runs first, and
 * only points inside that box reach the annotation's own body check.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext

internal class PgbsAnnotationLambda1(
    private val meta: CloudMeta,
    private val annotation: PgbsAnnotation
) : Function4<Vector, Float, ScreenContext, Boolean, Boolean> {
    /**
     * The box runs from the origin to (meta.width, meta.height). It is padded by half the stroke
     * width, converted from points to units, plus the tolerance f. If pointsToUnit gives 0.5 and f
     * is 1, the padding is 1.5.
     */
    override fun invoke(
        pointInAnnotationCoords: Vector,
        f: Float,
        screenContext: ScreenContext,
        z: Boolean
    ): Boolean = RectangularArea(
        Vector.zero(), Vector(meta.width, meta.height)
    )
        .withPadding(annotation.surfaceContext.pointsToUnit(meta.strokeParams.strokeWidth / 2) + f)
        .contains(pointInAnnotationCoords)
        .let { isHit ->
            if (isHit) {
                // The same four arguments are passed on unchanged.
                annotation.checkBodyHitNoOverride(
                    pointInAnnotationCoords,
                    f,
                    screenContext,
                    z
                )
            } else {
                false
            }
        }
}
