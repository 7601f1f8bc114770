/*
 * Turns an UpdateBorderWidth action into a global-state transition that sets stroke width, sending
 * it either to the markups or to the palette.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent

internal class AnnotationParentUpdaterBorderWidth(
    private val action: AnnotationParentMobius.Action,
    private val updater: AnnotationParentUpdater
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        // The cast throws ClassCastException for any other action subtype, and only when invoke
        // runs.
        val width = (action as AnnotationParentMobius.Action.UpdateBorderWidth).width
        // A non-toolbar origin with the contextual edit menu flag on selects markups; a toolbar
        // origin, or the flag off, selects the palette. Both branches pass the width through sfpt.
        return if (action.updateOrigin != V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR &&
            updater.v2AnnotationFeatureFlag.isContextualEditMenuEnabled
        ) {
            globalState.event(MarkupsEvent.UpdateStrokeWidth(width.sfpt))
        } else {
            globalState.event(PaletteEvent.UpdateStrokeWidth(width.sfpt))
        }
    }
}
