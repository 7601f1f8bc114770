/*
 * Asset filter events; AssetFilterChanged wraps the newly chosen GGAssetFilter value.
 */
package com.ixlebex.android.components.assets.tracking

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetFilter

sealed class AssetFilterEvent {
    data class AssetFilterChanged(val newFilter: GGAssetFilter): AssetFilterEvent()
}
