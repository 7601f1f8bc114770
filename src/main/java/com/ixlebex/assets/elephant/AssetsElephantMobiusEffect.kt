/*
 * A closed set of effect requests, with immutable fields, that turn model object ids into assets
 * or load status colour indexes.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.pgfoundation.AssetUid

sealed interface AssetsElephantMobiusEffect {
    data class MapObjectIdToAssetUid(val objectId: UInt): AssetsElephantMobiusEffect
    /**
     * Unlike the mapping-only effect, this one also asks for the matched asset to be selected.
     */
    data class MapObjectIdAndSelectAsset(val objectId: UInt): AssetsElephantMobiusEffect
    data class LoadNewStatusColorIndex(val assets: List<AssetUid>, val colors: List<String>): AssetsElephantMobiusEffect
}
