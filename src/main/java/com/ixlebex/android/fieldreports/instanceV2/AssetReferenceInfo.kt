package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.R
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount

/**
 * Reference info container for asset data.
 * Plural placeholder can be passed in to customize.
 */
class AssetReferenceInfo(
    assetList: List<UIAssetListModel>,
    assetsMissing: Int,
    placeHolderStringRes: Int = R.plurals.field_reports_missing_assets_placeholder
) : ReferenceInfo<UIAssetListModel>(assetList, assetsMissing, placeHolderStringRes) {

    /**
     * This constructor always uses the default missing-assets plural placeholder, so a custom
     * placeholder needs the primary constructor.
     */
    constructor(assetData: AssetListAndMissingCount) : this(assetData.assetList, assetData.assetsMissing)
}
