/*
 * Single shared, stateless transition that raises the DeselectAllMarkups event on whatever global
 * state it receives and returns the result.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

object DeselectAllTransition : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        return(globalState.event(MarkupsEvent.DeselectAllMarkups))
    }

}
