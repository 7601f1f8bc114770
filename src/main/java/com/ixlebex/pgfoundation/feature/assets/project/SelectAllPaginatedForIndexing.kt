/*
 * Holds one asset's fields as an immutable value. Only uid and clientAssetId are required;
 * description, barcode, attributes, status, category and location may be null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

data class SelectAllPaginatedForIndexing(

    val uid: AssetUid,
    val clientAssetId : String,
    val assetDescription : String?,
    val barcode : String?,
    val customAttributes : String?,
    val statusId : AssetStatusUid?,
    val categoryId: AssetCategoryUid?,
    val locationId: String?
)
