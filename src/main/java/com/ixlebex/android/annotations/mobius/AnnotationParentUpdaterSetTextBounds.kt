/*
 * Gives the markups state AnnotationParentUpdaterTextBounds, which measures text with a
 * StaticLayout, as its text-bounds callback function.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent

internal object AnnotationParentUpdaterSetTextBounds : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState) = globalState.event(
        MarkupsEvent.SetTextBoundsCallbackFn(AnnotationParentUpdaterTextBounds)
    )
}
