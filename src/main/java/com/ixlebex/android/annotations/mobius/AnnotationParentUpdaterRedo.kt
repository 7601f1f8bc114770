/*
 * A single stateless object whose transition asks the undo/redo state to redo, building a new Redo
 * event on each call.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.UndoRedoEvent

internal object AnnotationParentUpdaterRedo : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) = globalState.event(UndoRedoEvent.Redo())
}
