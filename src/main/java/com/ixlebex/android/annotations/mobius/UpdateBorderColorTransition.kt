/*
 * Routes a border color change either to the markups or to the palette, depending on where the
 * change came from and a feature flag.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent

class UpdateBorderColorTransition(
                                private val action: AnnotationParentMobius.Action,
                                private val updater: AnnotationParentUpdater) : (GlobalState) -> GlobalStateTransition {

    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // The markups event is used only when the origin is not TOOLBAR and the contextual edit
        // menu flag is on. For example, a TOOLBAR change always updates the palette stroke color,
        // whatever the flag.
        return (if((action as AnnotationParentMobius.Action.UpdateBorderColor).updateOrigin != V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR && updater.v2AnnotationFeatureFlag.isContextualEditMenuEnabled) globalState.event(MarkupsEvent.UpdateStrokeColor(action.color)) else globalState.event(PaletteEvent.UpdateStrokeColor(action.color)))
    }

}
