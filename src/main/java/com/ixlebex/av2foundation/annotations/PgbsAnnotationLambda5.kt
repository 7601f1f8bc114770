/*
 * Computes a padded bounding box for a polyline-measure annotation. Closed shapes use only
 * PgbsPolygon elements and open ones only PgbsPolyline elements, and the combined box is padded by
 * strokePadding. The ScreenContext is not read.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.measurements.ScreenContext

internal class PgbsAnnotationLambda5(
    private val meta: PolylineMeasureMeta,
    private val annotation: PgbsAnnotation,
    private val strokePadding: Float
) : Function1<ScreenContext, RectangularArea> {
    override fun invoke(it: ScreenContext): RectangularArea {
        // Elements of the other kind are dropped, so when the elements don't match isClosed, an
        // empty list reaches getBoundingBoxFor.
        val geometries = if (meta.isClosed) {
            annotation.elements.filterIsInstance<PgbsPolygon>()
        } else {
            annotation.elements.filterIsInstance<PgbsPolyline>()
        }

        return PgbsAnnotation.getBoundingBoxFor(geometries).withPadding(strokePadding)
    }
}
