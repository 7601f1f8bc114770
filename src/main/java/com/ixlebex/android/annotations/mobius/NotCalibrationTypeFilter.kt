/*
 * Predicate that keeps every annotation whose type is anything other than CALIBRATION, so it
 * rejects exactly the calibration-typed annotations.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType

internal object NotCalibrationTypeFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(it: PgbsAnnotation): Boolean {
        return it.type != PgbsType.CALIBRATION
    }
}
