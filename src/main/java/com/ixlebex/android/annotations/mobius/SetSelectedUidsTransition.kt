/*
 * Sets the selected uids on the state held in a shared Ref and ignores the state passed to invoke,
 * so the result depends on what the Ref holds at call time.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import kotlin.jvm.internal.Ref

class SetSelectedUidsTransition(private val updatedTsc: Ref.ObjectRef<GlobalState>,
                                private val selectedUids: Array<String>): (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition =
            updatedTsc.element.event(MarkupsEvent.SetSelectedUids(selectedUids))
}
