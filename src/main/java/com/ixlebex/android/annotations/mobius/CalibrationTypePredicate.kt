package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType

/**
 * Mobius parent predicate for determining if an annotation is of type CALIBRATION
 */
internal object CalibrationTypePredicate : Function1<PgbsAnnotation, Boolean>
{
    /**
     * An exact type match, so every PgbsType other than CALIBRATION returns false.
     */
    override fun invoke(annotation: PgbsAnnotation) = annotation.type == PgbsType.CALIBRATION
}
