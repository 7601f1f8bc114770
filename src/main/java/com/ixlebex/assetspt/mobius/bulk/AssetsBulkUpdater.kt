/*
 * Turns each bulk action into UI events or processor effects inside a Next.Builder, and leaves the
 * state as it came in. Requests to duplicate or confirm a deletion become effects that carry the
 * uids onward. Outcome actions such as AnnotationsDeleted and HandleDuplicatedAssets become events
 * that carry their data to the view.
 */
package com.ixlebex.assetspt.mobius.bulk

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

class AssetsBulkUpdater : NextUpdater<BulkState, BulkAction, BulkEffect, BulkEvent> {

    override fun Next.Builder<BulkState, BulkEffect, BulkEvent>.next(
        action: BulkAction
    ): BulkState {
        when (action) {
            is BulkAction.AskForDeleteAnnotations -> {
                // Only the number of asset uids goes into the event, not the uids themselves, so
                // an empty list gives a count of 0.
                addEvent(BulkEvent.AskForDeleteAnnotations(action.assetUids.size))
            }

            BulkAction.CancelDeleteAnnotations -> {
                addEvent(BulkEvent.NO_OP)
            }

            is BulkAction.ConfirmDeleteAnnotations -> {
                confirmDeleteAnnotation(action)
            }

            is BulkAction.AnnotationsDeleted -> {
                addEvent(BulkEvent.AnnotationsDeleted(action.annotationsAmount))
            }

            is BulkAction.DuplicateAssetAnnotations -> {
                addEffect(
                    BulkEffect.DuplicateAssets(
                        action.annotationUids,
                        action.assetUids,
                        action.localizationHelper
                    )
                )
            }
            is BulkAction.HandleDuplicatedAssets -> {
                addEvent(
                    BulkEvent.DuplicateAssetAnnotation(
                        action.annotationUids,
                        action.newAssetUids
                    )
                )
            }
        }
        // No branch assigns a new state, so every action returns the state it started with.
        return currentState
    }

    private fun Next.Builder<BulkState, BulkEffect, BulkEvent>.confirmDeleteAnnotation(
        action: BulkAction.ConfirmDeleteAnnotations
    ) {
        // The NO_OP event is added first, then the delete effect, so one confirm action yields
        // both.
        addEvent(BulkEvent.NO_OP)
        addEffect(
            BulkEffect.DeleteAssetAnnotation(
                action.annotationUids,
                action.operationsDescription
            )
        )
    }
}
