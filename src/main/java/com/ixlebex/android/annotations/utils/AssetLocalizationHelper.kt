/*
 * Produces asset name strings, either from a category model or from a client asset id.
 */
package com.ixlebex.android.annotations.utils

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel

interface AssetLocalizationHelper {

    fun getNewAssetName(category: GGAssetCategoryModel): String


    fun getDuplicatedAssetName(clientAssetId: String): String
}
