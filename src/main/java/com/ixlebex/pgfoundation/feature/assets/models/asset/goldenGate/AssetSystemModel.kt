package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid

/**
 * A generic representation of an Asset System.
 * */
data class AssetSystemModel(
    val uid: AssetSystemUid,
    val name: String,
    val description: String? = null,
    val categoryId: AssetSystemCategoryUid? = null,
    val statusId: AssetStatusUid? = null
)
