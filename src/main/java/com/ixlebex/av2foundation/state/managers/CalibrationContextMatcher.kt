/*
 * Predicate accepting an annotation only when its calibration context equals the stored one.
 */
package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.CalibrationContext

internal class CalibrationContextMatcher(
    private val calibrationContext: CalibrationContext
) : (PgbsAnnotation) -> Boolean {
    /**
     * Compared with equals, so a distinct but equal context still matches.
     */
    override operator fun invoke(it: PgbsAnnotation): Boolean =
        it.calibrationContext == calibrationContext
}
