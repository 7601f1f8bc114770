/*
 * Matches annotations bound to a location whose body is hit at the effect's point, within its
 * tolerance.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal class AnnotationParentProcessorLocationFilter(
    private val effect: AnnotationParentMobius.Effect.UI.CheckForLocation
) : (PgbsAnnotation) -> Boolean {
    /**
     * The && short-circuits, so non-location annotations skip checkBodyHit.
     */
    override fun invoke(it: PgbsAnnotation) =
        it.boundEntityType == BoundEntityType.LOCATION &&
                it.checkBodyHit(effect.point, effect.bodyHitTolerance, effect.screenContext)

}
