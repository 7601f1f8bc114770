/*
 * Builds an AssetsWithUnspecifiedStatusByCategory from seven values by handing each argument, in
 * declared order, to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsWithUnspecifiedStatusByCategory

/**
 * The function type equals the mapper parameter of
 * AssetsWithUnspecifiedStatusByCategoryCursorMapper, so this object can be passed there;
 * categoryName and label are non-null, matching the columns that mapper unwraps.
 */
internal object AssetsWithUnspecifiedStatusByCategoryRowFactory :
    (AssetUid, String?, String, String, String, String?, Long) -> AssetsWithUnspecifiedStatusByCategory {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        categoryName: String,
        label: String,
        subName: String?,
        subOrdinal: Long
    ): AssetsWithUnspecifiedStatusByCategory = AssetsWithUnspecifiedStatusByCategory(
        uid,
        name,
        clientAssetId,
        categoryName,
        label,
        subName,
        subOrdinal
    )
}
