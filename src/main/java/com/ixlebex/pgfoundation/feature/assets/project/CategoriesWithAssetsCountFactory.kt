/*
 * Builds a CategoriesWithAssetsCount from the ten values that
 * CategoriesWithAssetsCountCursorMapper reads, with the arguments in the same order as its
 * columns.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public object CategoriesWithAssetsCountFactory : Function10<AssetCategoryUid, AbsoluteDateTime?,
    String?, String, String?, String, Boolean, Boolean, Long, Boolean, CategoriesWithAssetsCount> {
  /**
   * Here parentId_ is non-null and assetsCount is a Long, matching the required columns 5 and 8 in
   * the mapper. hasChildren comes straight from column 9, and every other argument is copied to
   * the property of the same name.
   */
  override operator fun invoke(
    `categoryUid`: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    description: String?,
    `categoryName`: String,
    `code`: String?,
    `parentId_`: String,
    isEnabled: Boolean,
    isDeleted: Boolean,
    assetsCount: Long,
    hasChildren: Boolean,
  ): CategoriesWithAssetsCount = CategoriesWithAssetsCount(
      categoryUid = categoryUid,
      createdAt = createdAt,
      description = description,
      categoryName = categoryName,
      code = code,
      parentId_ = parentId_,
      isEnabled = isEnabled,
      isDeleted = isDeleted,
      assetsCount = assetsCount,
      hasChildren = hasChildren,
      )
}
