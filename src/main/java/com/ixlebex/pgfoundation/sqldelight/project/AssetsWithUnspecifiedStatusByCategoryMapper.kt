/*
 * Builds an AssetsWithUnspecifiedStatusByCategory from the seven column values of one asset row
 * and copies each argument into the constructor in order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsWithUnspecifiedStatusByCategory

/**
 * Unlike the annotations mapper, the category name and label are non-null here, and the last value
 * is a Long count of open issues rather than a Boolean.
 */
internal object AssetsWithUnspecifiedStatusByCategoryMapper : Function7<AssetUid, String?, String, String, String, String?, Long, AssetsWithUnspecifiedStatusByCategory> {
    override fun invoke(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String,
        label: String,
        color: String?,
        openIssuesCount: Long,
    ): AssetsWithUnspecifiedStatusByCategory =
        AssetsWithUnspecifiedStatusByCategory(
            uid,
            assetDescription,
            clientAssetId,
            categoryName,
            label,
            color,
            openIssuesCount,
        )
}
