/*
 * Sends a ScaleUpdated action's geometry to the client app as a new screen context. The context is
 * built from the scaled width converted through sfpt, the surface width in points and the scale.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.ClientAppEvent

class ScaleUpdatedTransition(private val action: AnnotationParentMobius.Action) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // This bare cast smart-casts action for the next line and throws ClassCastException for
        // any other subtype.
        action as AnnotationParentMobius.Action.ScaleUpdated
        return(globalState.event(ClientAppEvent.SetScreenContext(ScreenContext(action.scaledWidth.sfpt, action.surfaceWidthInPoints, action.scale))))
    }

}
