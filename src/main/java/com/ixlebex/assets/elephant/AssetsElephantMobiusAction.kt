/*
 * A closed set of actions, each an immutable value, covering opening with a preselected model
 * object, whether that object resolves to an asset, selection changes, and loading then applying
 * status colour indexes.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.elephant.uistate.interfaces.assets.Asset
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload
import com.ixlebex.pgfoundation.AssetUid

sealed interface AssetsElephantMobiusAction {
    data object AssetModeWasApplied: AssetsElephantMobiusAction
    /**
     * Objects from the 3D model are identified by an unsigned id, distinct from the AssetUid used
     * for assets.
     */
    data class OpeningWithPreSelectedAsset(val objectId: UInt): AssetsElephantMobiusAction
    data object AssetIn3dModelNotFound: AssetsElephantMobiusAction
    data class AssetIn3dModelFound(val asset: Asset): AssetsElephantMobiusAction
    data class ModelObjectSelectionChanged(val objectId: UInt?): AssetsElephantMobiusAction
    data class ShowPreSelectedAsset(val asset: Asset): AssetsElephantMobiusAction
    /**
     * The asset and colour lists are separate, so nothing in the type ties their lengths or order
     * together.
     */
    data class LoadNewStatusColorIndex(val assets: List<AssetUid>, val colors: List<String>): AssetsElephantMobiusAction
    data class SetNewStatusColorIndex(val payload: AssetsPayload): AssetsElephantMobiusAction
}
