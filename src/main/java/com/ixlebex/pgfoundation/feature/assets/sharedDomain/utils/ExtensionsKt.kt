/*
 * Maps a component selection onto a markup creation mode: a chosen asset gives asset mode, and
 * either category selection gives category mode.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils

import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode

fun ComponentSelection.toCreationMode(): AssetMarkupCreationMode {
    // Showing subcategories still yields category mode, built from the parent category rather than
    // any subcategory.
    return when (this) {
        is ComponentSelection.AssetSelected -> AssetMarkupCreationMode.AssetMode(asset)
        is ComponentSelection.CategorySelected -> AssetMarkupCreationMode.AssetCategoryMode(category)
        is ComponentSelection.ShowSubcategories -> AssetMarkupCreationMode.AssetCategoryMode(parentCategory)
    }
}
