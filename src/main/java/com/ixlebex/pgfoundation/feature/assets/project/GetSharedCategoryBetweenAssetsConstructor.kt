/*
 * Builds an AssetCategory from nine values, in the order GetSharedCategoryBetweenAssetsRowMapper
 * reads columns 0 to 8, so this query yields the AssetCategory type rather than a row class of its
 * own. Uid, categoryName and both flags are non-null; createdAt, organizationUid, icon, color and
 * globalUid may be null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private object GetSharedCategoryBetweenAssetsConstructor : Function9<AssetCategoryUid,
    AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?,
    AssetCategory> {
    public override fun invoke(
        uid: AssetCategoryUid,
        createdAt: AbsoluteDateTime?,
        organizationUid: String?,
        categoryName: String,
        icon: String?,
        color: String?,
        isTransient: Boolean,
        isStatusCategory: Boolean,
        globalUid: AssetCategoryGlobalUid?,
    ): AssetCategory = AssetCategory(
        uid,
        createdAt,
        organizationUid,
        categoryName,
        icon,
        color,
        isTransient,
        isStatusCategory,
        globalUid)
}
