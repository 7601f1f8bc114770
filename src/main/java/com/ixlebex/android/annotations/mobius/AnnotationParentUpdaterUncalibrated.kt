/*
 * Resets calibration by sending UpdateCalibrationContext with UncalibratedContext. Unlike the
 * UpdateCalibration transition, it needs no action input.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal object AnnotationParentUpdaterUncalibrated : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) =
        globalState.event(MarkupsEvent.UpdateCalibrationContext(UncalibratedContext))
}
