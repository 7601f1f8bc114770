/*
 * Predicate that keeps only annotations whose type is CALIBRATION, for filtering annotation lists.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType

internal object AnnotationParentProcessorCurrentCalibrationFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(it: PgbsAnnotation): Boolean = it.type == PgbsType.CALIBRATION
}
