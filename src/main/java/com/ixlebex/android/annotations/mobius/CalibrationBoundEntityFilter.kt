/*
 * Predicate returning true only for annotations bound to the CALIBRATION entity type; an
 * annotation bound to any other entity type yields false.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object CalibrationBoundEntityFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(it: PgbsAnnotation): Boolean {
        return it.boundEntityType == BoundEntityType.CALIBRATION
    }
}
