/*
 * Builds a SearchAssetCategories value from eleven row values. Its type parameters match the
 * mapper that SearchAssetCategoriesCursorMapper takes, so it can be passed there.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SearchAssetCategoriesFactory : Function11<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, Boolean, String?, String, SearchAssetCategories> {
  /**
   * The time argument fills createdAt, and every other argument fills the field of the same name.
   * The non-null String and Boolean parameters match the columns the cursor mapper reads with !!.
   */
  public override fun invoke(
    uid: AssetCategoryUid,
    time: AbsoluteDateTime?,
    description: String?,
    categoryName: String,
    code: String?,
    externalId: String?,
    isArchived: Boolean,
    isHidden: Boolean,
    isLocked: Boolean,
    parentUid: String?,
    parentName: String,
  ): SearchAssetCategories = SearchAssetCategories(
    uid = uid,
    createdAt = time,
    description = description,
    categoryName = categoryName,
    code = code,
    externalId = externalId,
    isArchived = isArchived,
    isHidden = isHidden,
    isLocked = isLocked,
    parentUid = parentUid,
    parentName = parentName
  )
}
