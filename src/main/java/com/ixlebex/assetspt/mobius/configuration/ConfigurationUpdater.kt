/*
 * Reduces each ConfigurationAction to the next state: SelectSheetUid copies state with the new
 * sheet uid; FinishConfiguration keeps state and emits ConfigurationFinished.
 */
package com.ixlebex.assetspt.mobius.configuration

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

internal class ConfigurationUpdater : NextUpdater<ConfigurationState, ConfigurationAction, Any, ConfigurationEvent> {
    override fun Next.Builder<ConfigurationState, Any, ConfigurationEvent>.next(action: ConfigurationAction): ConfigurationState {
        // This when expression must cover every sealed action, so adding an action requires a
        // branch here.
        return when (action) {
            is ConfigurationAction.SelectSheetUid -> currentState.copy(
                sheetUid = action.sheetUid
            )
            is ConfigurationAction.FinishConfiguration -> {
                addEvent(ConfigurationEvent.ConfigurationFinished(action.boundEntityCreationMode, action.selectedTool))
                currentState
            }
        }
    }
}
