/*
 * Predicate that is true only for annotations whose bound entity type is CALIBRATION; any other
 * value gives false.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

object CalibrationFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(annotation: PgbsAnnotation): Boolean = annotation.boundEntityType == BoundEntityType.CALIBRATION
}
