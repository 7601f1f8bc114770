/*
 * Declares the single effect type, which carries the markup creation mode and selected tool needed
 * to enter asset annotation creation.
 */
package com.ixlebex.assetspt.mobius.sheetviewing

import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode

sealed class AssetsViewingEffect {
    data class EnterAssetAnnotationCreationMode(
        val boundEntityCreationMode: AssetMarkupCreationMode,
        val selectedTool: Tool
    ) : AssetsViewingEffect()
}
