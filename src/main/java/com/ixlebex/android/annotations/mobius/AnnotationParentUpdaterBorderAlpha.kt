/*
 * Turns an UpdateBorderAlpha action into a global-state transition that sets stroke alpha, sending
 * it either to the markups or to the palette.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent

internal class AnnotationParentUpdaterBorderAlpha(
    private val action: AnnotationParentMobius.Action,
    private val updater: AnnotationParentUpdater
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // The cast throws ClassCastException for any other action subtype, and only when invoke
        // runs, not at construction.
        val alpha = (action as AnnotationParentMobius.Action.UpdateBorderAlpha).alpha
        // Only a change from outside the toolbar, with the contextual edit menu flag on, goes to
        // markups; everything else goes to the palette.
        return if (action.updateOrigin != V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR &&
            updater.v2AnnotationFeatureFlag.isContextualEditMenuEnabled
        ) {
            globalState.event(MarkupsEvent.UpdateStrokeAlpha(alpha))
        } else {
            globalState.event(PaletteEvent.UpdateStrokeAlpha(alpha))
        }
    }
}
