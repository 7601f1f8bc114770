/*
 * Defines a sealed set of events, three carrying an asset, one a status payload and one with no
 * data, so a when over them can be checked as complete.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.elephant.uistate.interfaces.assets.Asset
import com.ixlebex.elephant.uistate.interfaces.assets.AssetsPayload

sealed interface AssetsElephantMobiusEvent {
    data class PreSelectedAssetFound(val asset: Asset) : AssetsElephantMobiusEvent
    /**
     * A data object, so every use is the same single instance.
     */
    data object AssetIn3dModelNotFound : AssetsElephantMobiusEvent
    data class AssetIn3dModelFound(val asset: Asset) : AssetsElephantMobiusEvent
    data class OpenAssetDetails(val asset: Asset) : AssetsElephantMobiusEvent
    data class NewStatusColorIndexLoaded(val payload: AssetsPayload) : AssetsElephantMobiusEvent
}
