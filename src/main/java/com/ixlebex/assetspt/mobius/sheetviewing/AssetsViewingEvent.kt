/*
 * Declares the events the view model can emit: a replaced asset filter, a request to show asset
 * annotations, and a request to enter annotation creation with a mode and tool.
 */
package com.ixlebex.assetspt.mobius.sheetviewing

import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetFilter
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode

sealed class AssetsViewingEvent {
    data class AssetFilterChanged(val newFilter: GGAssetFilter) : AssetsViewingEvent()
    /**
     * The updater emits this every time it handles EnterAssetsMode.
     */
    data object ShowAssetAnnotationsRequested : AssetsViewingEvent()
    data class EnterAssetAnnotationCreationMode(
        val boundEntityCreationMode: AssetMarkupCreationMode,
        val selectedTool: Tool
    ) : AssetsViewingEvent()
}
