package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetSystemUid

/**
 * A fetched instance of Asset System Details
 * */
data class AssetSystemDetailModel(
    val uid: AssetSystemUid,
    val name: String,
    val category: GGAssetCategoryModel? = null,
    val description: String? = null,
    val status: GGAssetStatusModel? = null,
    val statusList: List<GGAssetStatusModel>? = null,
    val subComponentsCount: Long = 0L,
    val openIssuesCount: Long = 0L,
)
