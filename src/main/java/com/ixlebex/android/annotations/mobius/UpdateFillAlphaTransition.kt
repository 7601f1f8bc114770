/*
 * Routes the alpha from an UpdateFillAlpha action. A change from outside the toolbar, with the
 * contextual edit menu flag on, becomes MarkupsEvent.UpdateFillAlpha; a toolbar change, or any
 * change with the flag off, becomes PaletteEvent.UpdateFillAlpha. The updater is held only to read
 * that flag, and any other action type makes the cast throw.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent

internal class UpdateFillAlphaTransition(
    private val action: AnnotationParentMobius.Action,
    private val updater: AnnotationParentUpdater,
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        val updateFillAlpha = action as AnnotationParentMobius.Action.UpdateFillAlpha
        val event = if (updateFillAlpha.updateOrigin != V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR &&
            updater.v2AnnotationFeatureFlag.isContextualEditMenuEnabled
        ) {
            MarkupsEvent.UpdateFillAlpha(updateFillAlpha.alpha)
        } else {
            PaletteEvent.UpdateFillAlpha(updateFillAlpha.alpha)
        }
        return globalState.event(event)
    }
}
