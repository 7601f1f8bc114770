/*
 * Closed set of three effect values; the two load variants carry only a category uid, while the
 * create variant carries a whole asset detail model.
 */
package com.ixlebex.assets.viewmodels

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel

sealed class CreationEffect {
    data class LoadCustomAttributes(
            val categoryUid: AssetCategoryUid
    ) : CreationEffect()

    data class LoadStatuses(
            val categoryUid: AssetCategoryUid
    ) : CreationEffect()

    data class CreateAsset(
            val model: GGAssetDetailModel
    ) : CreationEffect()
}
