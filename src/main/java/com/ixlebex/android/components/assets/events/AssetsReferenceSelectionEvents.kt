/*
 * The results the asset reference picker reports: cancelled, or finished with the chosen asset
 * UIDs.
 */
package com.ixlebex.android.components.assets.events

import com.ixlebex.pgfoundation.AssetUid

sealed class AssetsReferenceSelectionEvents {
    object Cancel : AssetsReferenceSelectionEvents()
    data class OnSelectionFinished(val selectedAssetsUids: Collection<AssetUid>) : AssetsReferenceSelectionEvents()
}
