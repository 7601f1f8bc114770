package com.ixlebex.android.sheets

import com.ixlebex.elephant.ElephantViewModel

/**
 * Unload Elephant's sheet/model: cancel, detach and destroy the current viewable.
 */
internal object UnloadElephantModelAction :
    (ElephantViewModel.ViewState.Initialized) -> Unit {
    override fun invoke(initializedState: ElephantViewModel.ViewState.Initialized) {
        val sheet = initializedState.renderContext.viewable
        sheet?.cancel()
        // Cleared before destroy, so the render context never holds a destroyed viewable.
        initializedState.renderContext.viewable = null
        sheet?.destroy()
    }
}
