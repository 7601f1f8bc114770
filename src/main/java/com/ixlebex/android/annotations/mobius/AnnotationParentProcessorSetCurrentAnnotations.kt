/*
 * Builds the SetCurrentAnnotations action from a loaded annotation list, pairing it with
 * calibration and surface data captured at construction and the sheet view filter from the
 * RetrieveAnnotations effect.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.Action
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.measurements.SurfaceContext

/**
 * Each instance holds the context for one retrieval, so every list passed to it gets those same
 * contexts and filter.
 */
internal class AnnotationParentProcessorSetCurrentAnnotations(
    private val calibrationContext: CalibrationContext,
    private val surfaceCalibration: SurfaceCalibration,
    private val effect: AnnotationParentMobius.Effect.RetrieveAnnotations,
    private val surfaceContext: SurfaceContext
) : (List<PgbsAnnotation>) -> Action.SetCurrentAnnotations {
    override fun invoke(annotations: List<PgbsAnnotation>): Action.SetCurrentAnnotations {
        // An empty list still yields an action, with AnnotationSet.from given no annotations.
        return Action.SetCurrentAnnotations(
            AnnotationSet.from(annotations),
            calibrationContext,
            surfaceCalibration,
            effect.sheetViewFilter,
            surfaceContext
        )
    }
}
