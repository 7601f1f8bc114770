/*
 * Turns each action into the next state plus queued effects and events on the Next.Builder. Only
 * the pre-selection path changes state. When ShowPreSelectedAsset arrives, the asset is stored as
 * pending. When AssetModeWasApplied arrives later, OpenAssetDetails is emitted for that asset and
 * the pending value is cleared. All other actions only forward their payload as a single effect or
 * event and return the current state unchanged.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject
import com.ixlebex.assets.elephant.AssetsElephantMobiusAction as A
import com.ixlebex.assets.elephant.AssetsElephantMobiusEffect as E
import com.ixlebex.assets.elephant.AssetsElephantMobiusEvent as V

class AssetsElephantMobiusUpdater @Inject constructor(
) : NextUpdater<AssetsElephantMobiusState, A, E, V> {

    /**
     * Each action goes to exactly one handler, and the handler's return value becomes the next
     * state.
     */
    override fun Next.Builder<AssetsElephantMobiusState, E, V>.next(
        action: A
    ): AssetsElephantMobiusState =
        when (action) {
            is A.ModelObjectSelectionChanged -> onModelObjectSelectionChanged(action)
            is A.AssetIn3dModelFound -> assetIn3dModelFound(action)
            is A.LoadNewStatusColorIndex -> loadNewStatusColorIndex(action)
            is A.SetNewStatusColorIndex -> reportNewStatusColorIndex(action)
            // This action carries no data, so it is matched by value rather than by type.
            A.AssetIn3dModelNotFound -> assetIn3dModelNotFound()
            is A.OpeningWithPreSelectedAsset -> onPreSelectAssetFromObjectId(action)
            is A.ShowPreSelectedAsset -> onShowPreSelectedAsset(action)
            is A.AssetModeWasApplied -> assetModeWasApplied()
        }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.assetModeWasApplied(
    ): AssetsElephantMobiusState {
        // Clearing the pending asset makes the details open only once. A second
        // AssetModeWasApplied with nothing pending emits no event and returns the state unchanged.
        currentState.pendingPreSelectedAsset?.let { asset ->
            addEvent(V.OpenAssetDetails(asset))
            return currentState.copy(pendingPreSelectedAsset = null)
        }

        return currentState
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.onPreSelectAssetFromObjectId(
        action: A.OpeningWithPreSelectedAsset
    ): AssetsElephantMobiusState {
        // The state is not touched here; the pending asset is only set once ShowPreSelectedAsset
        // supplies a resolved asset.
        addEffect(E.MapObjectIdAndSelectAsset(action.objectId))
        return currentState
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.onShowPreSelectedAsset(
        action: A.ShowPreSelectedAsset
    ): AssetsElephantMobiusState {
        // The found event goes out at once, but opening the details waits until asset mode is
        // applied. A second ShowPreSelectedAsset before that replaces the pending asset.
        addEvent(V.PreSelectedAssetFound(action.asset))
        return currentState.copy(pendingPreSelectedAsset = action.asset)
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.onModelObjectSelectionChanged(
        action: A.ModelObjectSelectionChanged
    ): AssetsElephantMobiusState {
        // A null objectId, such as a cleared selection, produces no effect at all.
        action.objectId?.let { objectId ->
            addEffect(E.MapObjectIdToAssetUid(objectId))
        }

        return currentState
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.loadNewStatusColorIndex(
        action: A.LoadNewStatusColorIndex
    ): AssetsElephantMobiusState {
        addEffect(E.LoadNewStatusColorIndex(action.assets, action.colors))
        return currentState
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.reportNewStatusColorIndex(
        action: A.SetNewStatusColorIndex
    ): AssetsElephantMobiusState {
        addEvent(V.NewStatusColorIndexLoaded(action.payload))
        return currentState
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.assetIn3dModelFound(
        action: A.AssetIn3dModelFound
    ): AssetsElephantMobiusState {
        addEvent(V.AssetIn3dModelFound(action.asset))
        return currentState
    }

    private fun Next.Builder<AssetsElephantMobiusState, E, V>.assetIn3dModelNotFound(
    ): AssetsElephantMobiusState {
        addEvent(V.AssetIn3dModelNotFound)
        return currentState
    }
}
