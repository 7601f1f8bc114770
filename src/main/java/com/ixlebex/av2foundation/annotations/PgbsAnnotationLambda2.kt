/*
 * Reports whether a rectangle intersects the cloud's area, which runs from the origin to
 * (meta.width, meta.height). The area goes through toPositiveSpan before the test, and the
 * ScreenContext is not read.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.ScreenContext

internal class PgbsAnnotationLambda2(val meta: CloudMeta) : Function2<RectangularArea, ScreenContext, Boolean> {
    override fun invoke(
        rect: RectangularArea,
        screenContext: ScreenContext
    ): Boolean =
        RectangularArea(Vector.zero(), Vector(meta.width, meta.height))
            .toPositiveSpan()
            .intersects(rect)
}
