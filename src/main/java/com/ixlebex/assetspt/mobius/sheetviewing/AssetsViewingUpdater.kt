/*
 * Maps each action to the next state, which is always the unchanged singleton; EnterAssetsMode
 * also queues a ShowAssetAnnotationsRequested event on the builder.
 */
package com.ixlebex.assetspt.mobius.sheetviewing

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

class AssetsViewingUpdater : NextUpdater<AssetsViewingState, AssetsViewingAction, AssetsViewingEffect, AssetsViewingEvent> {
    override fun Next.Builder<AssetsViewingState, AssetsViewingEffect, AssetsViewingEvent>.next(
        action: AssetsViewingAction
    ): AssetsViewingState {
        // The when covers every subclass of the sealed action class, so adding an action makes
        // this stop compiling until a branch exists.
        return when (action) {
            AssetsViewingAction.EnterAssetsMode -> handleEnterAssetsMode(
                this,
                currentState
            )

            AssetsViewingAction.ExitAssetsMode -> currentState
        }
    }

    private fun handleEnterAssetsMode(
        builder: Next.Builder<AssetsViewingState, AssetsViewingEffect, AssetsViewingEvent>,
        currentState: AssetsViewingState
    ): AssetsViewingState {
        builder.addEvent(AssetsViewingEvent.ShowAssetAnnotationsRequested)
        return currentState
    }
}
