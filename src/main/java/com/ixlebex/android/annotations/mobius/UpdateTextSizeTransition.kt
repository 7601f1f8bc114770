/*
 * Routes the size from an UpdateTextSize action, converted with sfpt in both cases. A change from
 * outside the toolbar, with the contextual edit menu flag on, becomes MarkupsEvent.UpdateTextSize;
 * a toolbar change, or any change with the flag off, becomes PaletteEvent.UpdateTextSize. Any
 * other action type makes the cast throw.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.GlobalStateTransition
import com.ixlebex.av2foundation.state.managers.events.MarkupsEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent

internal class UpdateTextSizeTransition(
    private val action: AnnotationParentMobius.Action,
    private val updater: AnnotationParentUpdater,
) : (GlobalState) -> GlobalStateTransition {
    override fun invoke(globalState: GlobalState): GlobalStateTransition {
        val updateTextSize = action as AnnotationParentMobius.Action.UpdateTextSize
        val event = if (updateTextSize.updateOrigin != V2AnnotationsAnalytics.UpdateOrigin.TOOLBAR &&
            updater.v2AnnotationFeatureFlag.isContextualEditMenuEnabled
        ) {
            MarkupsEvent.UpdateTextSize(updateTextSize.size.sfpt)
        } else {
            PaletteEvent.UpdateTextSize(updateTextSize.size.sfpt)
        }
        return globalState.event(event)
    }
}
