/*
 * Keeps an annotation only when its own type, rather than its bound entity type, is CALIBRATION.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType

internal object CalibrationTypeFilter : (PgbsAnnotation) -> Boolean {
    override fun invoke(it: PgbsAnnotation): Boolean {
        return it.type == PgbsType.CALIBRATION
    }
}
