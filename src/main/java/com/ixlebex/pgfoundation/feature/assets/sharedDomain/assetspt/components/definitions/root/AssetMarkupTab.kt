/*
 * Wraps each selector component in a tab variant, so code holding a tab can match either selector
 * exhaustively.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetCategorySelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetSelector

/**
 * Configuration tabs for the asset markup tool.
 */
sealed class AssetMarkupTab {
    /**
     * Data class equality compares the wrapped component, so two tabs are equal only when their
     * components are.
     */
    data class AssetSelectorTab(val component: AssetSelector) : AssetMarkupTab()
    data class CategorySelectorTab(val component: AssetCategorySelector) : AssetMarkupTab()
}
