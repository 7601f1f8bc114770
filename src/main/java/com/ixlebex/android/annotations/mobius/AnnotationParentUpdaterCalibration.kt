/*
 * Wraps an UpdateCalibration action as a transition that hands its calibration context to the
 * markups state.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal class AnnotationParentUpdaterCalibration(
    private val action: AnnotationParentMobius.Action
) : (GlobalState) -> GlobalStateTransition {
    /**
     * Any other action type makes this cast throw when the transition runs, not when it is built.
     */
    override fun invoke(globalState: GlobalState) =
        globalState.event(MarkupsEvent.UpdateCalibrationContext((action as AnnotationParentMobius.Action.UpdateCalibration).calibrationContext))
}
